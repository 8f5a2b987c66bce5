/*
 * Stores one timestamp per slot and compares it with the boot clock on each request. A true result
 * both grants the show and records it, so calling tryAcquire is itself the claim.
 */
package com.app.auto.autoads.feature.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Lets a slot show an ad at most once per interval: an interstitial slot once a minute,
 * a banner or native slot every ten seconds. The last show is kept across screens.
 */
public class RateLimiter {
    private static final long INTERSTITIAL_INTERVAL = 60000L;
    private static final long BANNER_INTERVAL = 10000L;
    private final SharedPreferences prefs;
    private final String key;
    private final long interval;

    public RateLimiter(Context context, int slot) {
        prefs = context.getSharedPreferences("rate_limiter", Context.MODE_PRIVATE);
        key = "slot_" + slot;
        interval = isInterstitial(slot) ? INTERSTITIAL_INTERVAL : BANNER_INTERVAL;
    }

    private static boolean isInterstitial(int slot) {
        return slot == 10 || slot == 11 || slot == 12 || slot == 14;
    }

    public boolean tryAcquire() {
        long now = SystemClock.elapsedRealtime();
        long last = prefs.getLong(key, -1);
        // Example for a banner slot: last 5000 and now 12000 give a gap of 7000, under 10000, so
        // the show is refused. A stored time later than now, as after a reboot resets
        // elapsedRealtime, counts as expired.
        if (last >= 0 && last <= now && now - last < interval) {
            return false;
        }
        prefs.edit().putLong(key, now).apply();
        return true;
    }
}
