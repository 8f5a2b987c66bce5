/*
 * Keeps two kinds of values in one private SharedPreferences file. The first is a JSON config blob
 * under the key "config", which every remote-config getter parses afresh. The second is plain
 * booleans and longs under their own keys, for the user's switches, times and counters. Remote
 * getters never throw: a missing key, a missing blob or unparsable JSON all give the getter's
 * default. The switch keys share names with keys inside the JSON, but they are separate preference
 * entries, so neither overwrites the other. Writes use apply(), so reads in the same process see
 * them at once while the disk write happens in the background.
 */
package com.app.auto.autoads.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.auto.autoads.edffgl.config.GlobalConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings: the user's switches, and the remote config that SyncManager stores.
 * Before any sync each feature mode is 2 (the user's switch decides) and no slot has placements.
 */
public class SettingsStore {
    /**
     * The config blob and all switches live in this one file, so renaming it leaves everything
     * already stored behind.
     */
    private static final String PREFS = "settings_store";
    private static final String CONFIG = "config";
    /**
     * The five feature getters below fall back to this mode-only spec when their key is missing.
     * As a TimeSlot it parses to mode 2, with value and storedValue 0 because the other parts are
     * absent.
     */
    private static final String USER_CHOICE = "2";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The text is stored without parsing, so malformed JSON only shows up on read, where getConfig
     * turns it into an empty object and every getter returns its default.
     */
    public static void saveConfig(Context context, String json) {
        prefs(context).edit().putString(CONFIG, json).apply();
    }

    /**
     * Returns null when the config has no "slots" key or its value is not an object, so callers
     * must check before use.
     */
    public static JSONObject getConfigSlots(Context context) {
        return getConfig(context).optJSONObject("slots");
    }

    /**
     * Nothing is cached, so a saveConfig call is visible to the very next getter, at the cost of
     * one full parse per read.
     */
    private static JSONObject getConfig(Context context) {
        try {
            // With nothing saved, the "{}" default parses to an empty object, so a fresh install
            // and a corrupt blob behave the same.
            return new JSONObject(prefs(context).getString(CONFIG, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Every switch reads false until its setter has run once.
     */
    private static boolean getSwitch(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    private static void setSwitch(Context context, String key, boolean enabled) {
        prefs(context).edit().putBoolean(key, enabled).apply();
    }

    private static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    private static void setLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    // remote config

    public static int getAdMode(Context context) {
        // optInt also accepts a numeric string such as "3", and gives 0 when the key is missing or
        // not a number.
        return getConfig(context).optInt("ad_mode", 0);
    }

    public static int getInterstitialMode(Context context) {
        return getConfig(context).optInt("interstitial_mode", 0);
    }

    /**
     * A missing key gives an empty string, not null, so callers can't tell absence from an empty
     * value.
     */
    public static String getPrimaryTimeSlot(Context context) {
        return getConfig(context).optString("time_slot");
    }

    public static String getSlot7TimeSlot(Context context) {
        return getConfig(context).optString("time_slot_7");
    }

    public static String getSlot9TimeSlot(Context context) {
        return getConfig(context).optString("time_slot_9");
    }

    /**
     * optBoolean gives false for a missing key and also accepts the strings "true" or "false" in
     * any case.
     */
    public static boolean isSlots23To24Enabled(Context context) {
        return getConfig(context).optBoolean("slot_23_24");
    }

    public static boolean isSlot22Enabled(Context context) {
        return getConfig(context).optBoolean("slot_22");
    }

    public static boolean isSlot27Enabled(Context context) {
        return getConfig(context).optBoolean("slot_27");
    }

    public static boolean isSlot46Enabled(Context context) {
        return getConfig(context).optBoolean("slot_46");
    }

    public static boolean isSlot47Enabled(Context context) {
        return getConfig(context).optBoolean("slot_47");
    }

    public static String getLockScreenConfig(Context context) {
        return getConfig(context).optString("lock_screen", USER_CHOICE);
    }

    public static String getShortcutConfig(Context context) {
        return getConfig(context).optString("shortcut", USER_CHOICE);
    }

    public static String getUnlockConfig(Context context) {
        return getConfig(context).optString("unlock", USER_CHOICE);
    }

    public static String getNotificationToggleConfig(Context context) {
        return getConfig(context).optString("notification", USER_CHOICE);
    }

    public static String getApkCleanTipConfig(Context context) {
        return getConfig(context).optString("apk_clean", USER_CHOICE);
    }

    public static String getFinishAdConfig(Context context) {
        // Unlike the five getters above, this has no "2" fallback. A missing key gives an empty
        // string; new TimeSlot("") then has one empty part whose parse fails, so mode, value and
        // storedValue are all 0.
        return getConfig(context).optString("finish_ad");
    }

    public static boolean isAdDialogEnabled(Context context) {
        return getConfig(context).optBoolean("apk_clean_dialog");
    }

    public static boolean isUnlockCleanDialogEnabled(Context context) {
        return getConfig(context).optBoolean("unlock_clean_dialog");
    }

    /**
     * A missing array, an index past its end, a negative index or a non-numeric entry all give 0.
     * Example: with "values":[5,"7"], index 1 gives 7 and index 2 gives 0.
     */
    public static long getLongByIndex(Context context, int index) {
        JSONArray values = getConfig(context).optJSONArray("values");
        return values == null ? 0 : values.optLong(index, 0);
    }

    // the user's switches

    public static boolean isLockScreenEnabled(Context context) {
        return getSwitch(context, "lock_screen");
    }

    public static void setLockScreenEnabled(Context context, boolean enabled) {
        setSwitch(context, "lock_screen", enabled);
    }

    public static boolean isShortcutEnabled(Context context) {
        return getSwitch(context, "shortcut");
    }

    public static void setShortcutEnabled(Context context, boolean enabled) {
        setSwitch(context, "shortcut", enabled);
    }

    public static boolean isUnlockEnabled(Context context) {
        return getSwitch(context, "unlock");
    }

    public static void setUnlockEnabled(Context context, boolean enabled) {
        setSwitch(context, "unlock", enabled);
    }

    public static boolean isNotificationToggleEnabled(Context context) {
        return getSwitch(context, "notification");
    }

    public static void setNotificationToggleEnabled(Context context, boolean enabled) {
        setSwitch(context, "notification", enabled);
    }

    public static boolean isApkCleanTipEnabled(Context context) {
        return getSwitch(context, "apk_clean");
    }

    public static void setApkCleanTipEnabled(Context context, boolean enabled) {
        setSwitch(context, "apk_clean", enabled);
    }

    public static void setBooleanA(Context context, boolean value) {
        setSwitch(context, "boolean_a", value);
    }

    // times and counters

    public static long getFirstLaunchTime(Context context) {
        // Returns 0 until setFirstLaunchTime has stored a value, so 0 stands for not yet recorded.
        return getLong(context, "first_launch_time");
    }

    public static void setFirstLaunchTime(Context context, long time) {
        setLong(context, "first_launch_time", time);
    }

    public static long getInstallTime(Context context) {
        return getLong(context, "install_time");
    }

    public static void setInstallTime(Context context, long time) {
        setLong(context, "install_time", time);
    }

    public static long getUnlockCleanTime(Context context) {
        return getLong(context, "unlock_clean_time");
    }

    public static void setUnlockCleanTime(Context context, long time) {
        setLong(context, "unlock_clean_time", time);
    }

    public static void setLongE(Context context, long time) {
        setLong(context, "long_e", time);
    }

    /**
     * The key is "counter_" plus kind, so kind 3 counts under "counter_3" starting from 0. The
     * context comes from GlobalConfig.appContext, not a parameter, so calling this before that
     * field is set throws a NullPointerException.
     */
    public static void incrementCounter(int kind) {
        String key = "counter_" + kind;
        setLong(GlobalConfig.appContext, key, getLong(GlobalConfig.appContext, key) + 1);
    }
}
