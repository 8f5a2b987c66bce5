package com.app.auto.mobile.booster.commfg;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.main.CleanResultActivity;

/**
 * The result page of the quick boost from the home-screen shortcut.
 */
public class AutoQuickFinishActivity extends CleanResultActivity {
    @Override
    public int getTitleRes() {
        return R.string.memory_speed;
    }

    @Override
    public int getResultType() {
        return 3;
    }
}
