/*
 * A result screen built on CleanResultActivity, giving its title and a result type taken from the
 * launch intent's extra, which defaults to 8.
 */
package com.app.auto.mobile.booster.outer;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.main.CleanResultActivity;

public class AutoAppCleanFinishActivity extends CleanResultActivity {

    @Override
    public int getTitleRes() {

        return R.string.finish_unlock_clean;
    }

    @Override
    public int getResultType() {
        return getIntent().getIntExtra(StringCipher.decrypt(""), 8);
    }

}
