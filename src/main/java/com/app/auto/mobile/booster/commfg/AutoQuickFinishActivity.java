package com.app.auto.mobile.booster.commfg;

import com.app.auto.mobile.booster.boost.AutoBoostFinishActivity;

/**
 * The result page of the quick boost from the home-screen shortcut: a memory-boost result.
 */
public class AutoQuickFinishActivity extends AutoBoostFinishActivity {
}
