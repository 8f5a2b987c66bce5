/*
 * Decides whether each ad placement is active by reading its configured mode and, for some
 * placements, a user setting. Each mode getter reads a config string from SettingsStore, wraps it
 * in a TimeSlot and returns its mode field. The matching isXxxEnabled methods then map mode 0 to
 * off and mode 1 to on, and any other mode defers to the user toggle. The finish and splash checks
 * use their own simpler rules.
 */
package com.app.auto.mobile.booster.main;

import android.content.Context;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.igeil.bean.TimeSlot;

public class AdSwitchChecker {

    /**
     * Example: mode 2 with the lock screen setting turned off yields false, mode 2 with it on
     * yields true, and mode 1 yields true whatever the setting.
     */
    public static boolean isLockAdEnabled(Context context) {
        int mode = getLockAdMode(context);
        return mode == 0 ? false : (mode == 1 ? true : SettingsStore.isLockScreenEnabled(context));
    }

    /**
     * The result is whatever TimeSlot parsed from the stored config; callers elsewhere compare it
     * against 2 to find placements that wait on a user opt-in.
     */
    public static int getLockAdMode(Context context) {
        String config = SettingsStore.getLockScreenConfig(context);
        TimeSlot slot = new TimeSlot(config);
        return slot.mode;
    }

    /**
     * Same three-way rule as the lock check, with the shortcut setting as the fallback for modes
     * other than 0 and 1.
     */
    public static boolean isBoostAdEnabled(Context context) {
        int mode = getBoostAdMode(context);
        return mode == 0 ? false : (mode == 1 ? true : SettingsStore.isShortcutEnabled(context));
    }

    public static int getBoostAdMode(Context context) {
        String config = SettingsStore.getShortcutConfig(context);
        TimeSlot slot = new TimeSlot(config);
        return slot.mode;
    }

    public static boolean isJunkAdEnabled(Context context) {
        int mode = getJunkAdMode(context);
        return mode == 0 ? false : (mode == 1 ? true : SettingsStore.isUnlockEnabled(context));
    }

    public static int getJunkAdMode(Context context) {
        String config = SettingsStore.getUnlockConfig(context);
        TimeSlot slot = new TimeSlot(config);
        return slot.mode;
    }

    public static boolean isResultAdEnabled(Context context) {
        int mode = getResultAdMode(context);
        return mode == 0 ? false : (mode == 1 ? true : SettingsStore.isNotificationToggleEnabled(context));
    }

    public static int getResultAdMode(Context context) {
        String config = SettingsStore.getNotificationToggleConfig(context);
        TimeSlot slot = new TimeSlot(config);
        return slot.mode;
    }

    public static boolean isNotifyAdEnabled(Context context) {
        int mode = getNotifyAdMode(context);
        return mode == 0 ? false : (mode == 1 ? true : SettingsStore.isApkCleanTipEnabled(context));
    }

    public static int getNotifyAdMode(Context context) {
        String config = SettingsStore.getApkCleanTipConfig(context);
        TimeSlot slot = new TimeSlot(config);
        return slot.mode;
    }

    /**
     * Unlike the other placements, any nonzero mode counts as enabled, so mode 2 here never
     * consults a user setting.
     */
    public static boolean isFinishAdEnabled(Context context) {
        String config = SettingsStore.getFinishAdConfig(context);
        TimeSlot slot = new TimeSlot(config);
        return slot.mode == 0 ? false : true;
    }

    /**
     * Only an interstitial mode of exactly 1 enables it; 0, 2 or any other value returns false.
     */
    public static boolean isSplashAdEnabled(Context context) {
        int isEnabled = SettingsStore.getInterstitialMode(context);
        return isEnabled == 1 ? true : false;
    }
}
