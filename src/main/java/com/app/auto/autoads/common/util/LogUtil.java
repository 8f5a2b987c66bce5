package com.app.auto.autoads.common.util;

import android.util.Log;

public class LogUtil {
    public static void error(String tag, String msg) {
        if (isDebug()) {
            Log.e(tag, msg);
        }
    }

    // Logging is switched off.
    private static boolean isDebug() {
        return false;
    }

    public static void warn(String tag, String msg) {
        if (isDebug()) {
            Log.w(tag, msg);
        }
    }
}
