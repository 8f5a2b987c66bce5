/*
 * Asks the system KeyguardManager whether the keyguard is locked and caches the answer in a static
 * field. isKeyguardLocked refreshes that cache before returning it, so it never hands back a stale
 * value.
 */
package com.app.auto.mobile.booster.lock;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Whether the keyguard (the system lock screen) is showing.
 */
public class LockStateHelper {
    private static boolean locked;

    public static boolean isKeyguardLocked(Context context) {
        updateLockState(context);
        return locked;
    }

    public static void updateLockState(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // If the keyguard service is missing, the state counts as unlocked instead of throwing.
        locked = keyguardManager != null && keyguardManager.isKeyguardLocked();
    }
}
