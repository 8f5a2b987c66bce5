/*
 * Returns the package name of AutoApplication's context, looked up again on every call.
 */
package com.app.auto.mobile.booster.commfg.util;

import com.app.auto.mobile.booster.main.AutoApplication;

/**
 * The prefix of the app's own names: its package name.
 */
public class PrefixProvider {
    public static String getPrefix() {
        return AutoApplication.getContext().getPackageName();
    }
}
