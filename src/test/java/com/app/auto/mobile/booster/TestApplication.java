/*
 * Replaces AutoApplication's startup in tests with three steps: the static instance, the app
 * context field, and ad library setup. super.onCreate is not called, so none of the other startup
 * in AutoApplication runs.
 */
package com.app.auto.mobile.booster;

import com.app.auto.autoads.edffgl.config.AdsInitializer;
import com.app.auto.mobile.booster.main.AutoApplication;

/**
 * The app object for tests of jobs that run after the start: an AutoApplication whose onCreate sets only what
 * the screens read (the start itself stops at a hidden string, see AppLaunch).
 */
public class TestApplication extends AutoApplication {
    @Override
    public void onCreate() {
        instance = this;
        appContext = getApplicationContext();
        AdsInitializer.initialize(this);
    }
}
