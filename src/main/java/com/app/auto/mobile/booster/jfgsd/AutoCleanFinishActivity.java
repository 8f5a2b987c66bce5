/*
 * Gives CleanResultActivity the junk-clean title and result type 4 for the result page that opens
 * when the cleaning animation ends.
 */
package com.app.auto.mobile.booster.jfgsd;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.main.CleanResultActivity;

public class AutoCleanFinishActivity extends CleanResultActivity {
    @Override
    public int getTitleRes() {
        return R.string.junk_clean;   //标题
    }

    @Override
    public int getResultType() {
        return 4;
    }
}
