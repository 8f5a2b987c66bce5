/*
 * Specializes CleanResultActivity with the memory_speed title and result type 3; the base class
 * decides how these values are used.
 */
package com.app.auto.mobile.booster.boost;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.main.CleanResultActivity;

public class AutoBoostFinishActivity extends CleanResultActivity {
    @Override
    public int getTitleRes() {
        return R.string.memory_speed;
    }

    @Override
    public int getResultType() {
        return 3;
    }
}
