/*
 * Keeps the Facebook back-off state in the "ad_network" preferences, so it lasts across restarts.
 */
package com.app.auto.autoads.sdk.mediation.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Facebook back-off: after "load too frequently" (1002) no Facebook ad loads for 30 minutes;
 * a placement that answered 1203 is blocked.
 */
public class AdNetworkUtils {
    /**
     * 30 * 60 * 1000 = 1,800,000 milliseconds.
     */
    private static final long BACK_OFF = 30 * 60 * 1000L;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_network", Context.MODE_PRIVATE);
    }

    public static boolean isAvailable(Context context) {
        // With no stored time the default is 0, so since is very large and loading is allowed.
        long since = System.currentTimeMillis() - prefs(context).getLong("no_fill_time", 0);
        // A negative gap, from a clock set back, also allows loading. A no-fill 29 minutes ago
        // still blocks; at 30 minutes it clears.
        return since < 0 || since >= BACK_OFF;
    }

    public static void handleNoFill(Context context) {
        prefs(context).edit().putLong("no_fill_time", System.currentTimeMillis()).apply();
    }

    public static void handleError(Context context, String placementId) {
        // Nothing in this class clears the flag, so a placement stays blocked while the
        // preferences last.
        prefs(context).edit().putBoolean("blocked_" + placementId, true).apply();
    }

    public static boolean isBlocked(Context context, String placementId) {
        return prefs(context).getBoolean("blocked_" + placementId, false);
    }
}
