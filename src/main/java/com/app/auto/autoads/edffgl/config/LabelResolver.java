/*
 * Picks a label string for a RecordBean in two steps: record.type chooses one private resolver,
 * and that resolver switches on record.code (record.mode for type 14) to return a fixed value.
 * Codes that fall through share one result. Type 15 returns GlobalConfig label fields, while the
 * others return StringCipher results or plain literals. Any unmatched type or code yields null, so
 * callers must handle null.
 */
package com.app.auto.autoads.edffgl.config;

import com.app.auto.autoads.igeil.storage.RecordBean;
import com.app.auto.mobile.booster.StringCipher;

/**
 * 标签解析
 */
public class LabelResolver {
    /**
     * Record must be non-null since its type is read directly; a type outside 2, 3, 8, 9, 11 and
     * 14 or 15, for example 5, leaves label null.
     */
    public static String resolveLabel(RecordBean record) {
        String label = null;
        switch (record.type) {
            case 2:
                label = resolveFacebookInterstitial(record);
                break;
            case 3:
                label = resolveFacebookNative(record);
                break;
            case 8:
                label = resolveAdmobInterstitial(record);
                break;
            case 9:
                label = resolveAdmobNativeExpress(record);
                break;
            case 11:
                label = resolveAdmobBanner(record);
                break;
            case 14:
                label = resolveAppnext(record);
                break;
            case 15:
                label = resolveFacebookBanner(record);
                break;
        }
        return label;
    }

    /**
     * Handles type 11; grouped codes such as 3 and 4 or 20, 23 and 46 share one value, code 7
     * returns a literal without StringCipher, and any code not listed, for example 2 or 5, returns
     * null.
     */
    private static String resolveAdmobBanner(RecordBean record) {
        switch (record.code) {
            case 1:
                return StringCipher.decrypt("");
            case 3:
            case 4:
                return StringCipher.decrypt("");
            case 6:
            case 8:
                return StringCipher.decrypt("");
            case 7:
                return "";
            case 9:
                return StringCipher.decrypt("");
            case 10:
                return StringCipher.decrypt("");
            case 11:
            case 14:
                return StringCipher.decrypt("");
            case 12:
                return StringCipher.decrypt("");
            case 20:
            case 23:
            case 46:
                return StringCipher.decrypt("");
            case 21:
            case 22:
                return StringCipher.decrypt("");
            case 24:
            case 25:
            case 47:
                return StringCipher.decrypt("");
            case 26:
            case 27:
                return StringCipher.decrypt("");
            case 28:
            case 29:
                return StringCipher.decrypt("");
            case 30:
            case 31:
                return StringCipher.decrypt("");
            case 32:
                return StringCipher.decrypt("");
        }

        return null;
    }

    /**
     * Handles type 14 and ignores record.code; only mode 4 takes the first value, and every other
     * mode, including 0, takes the second.
     */
    private static String resolveAppnext(RecordBean record) {
        return record.mode == 4 ? StringCipher.decrypt("") : StringCipher.decrypt("");
    }

    /**
     * Handles type 3; code 7 returns a literal, codes 10, 12 and 25 through 27 share one value,
     * and codes 28 through 32, the same range IdWhitelist holds, share another.
     */
    private static String resolveFacebookNative(RecordBean record) {
        switch (record.code) {
            case 1:
                return StringCipher.decrypt("");
            case 3:
                return StringCipher.decrypt("");
            case 4:
                return StringCipher.decrypt("");
            case 6:
                return StringCipher.decrypt("");
            case 7:
                return "";
            case 8:
                return StringCipher.decrypt("");
            case 9:
                return StringCipher.decrypt("");
            case 10:
            case 12:
            case 25:
            case 26:
            case 27:
                return StringCipher.decrypt("");
            case 11:
            case 14:
                return StringCipher.decrypt("");
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
                return StringCipher.decrypt("");
        }

        return null;
    }

    /**
     * Handles type 9; every branch returns a plain literal without StringCipher, and codes such as
     * 20 or 25 return null.
     */
    private static String resolveAdmobNativeExpress(RecordBean record) {
        switch (record.code) {
            case 1:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 6:
                return "";
            case 7:
            case 23:
                return "";
            case 8:
                return "";
            case 9:
                return "";
            case 10:
            case 11:
            case 12:
            case 24:
                return "";
        }

        return null;
    }

    /**
     * Handles type 2; codes 7 and 23 return a literal without StringCipher, while codes 10, 20
     * through 22 and 24 through 27 share one decrypted value.
     */
    private static String resolveFacebookInterstitial(RecordBean record) {
        switch (record.code) {
            case 1:
                return StringCipher.decrypt("");
            case 3:
                return StringCipher.decrypt("");
            case 4:
                return StringCipher.decrypt("");
            case 6:
                return StringCipher.decrypt("");
            case 7:
            case 23:
                return "";
            case 8:
                return StringCipher.decrypt("");
            case 9:
                return StringCipher.decrypt("");
            case 10:
            case 20:
            case 21:
            case 22:
            case 24:
            case 25:
            case 26:
            case 27:
                return StringCipher.decrypt("");
            case 11:
            case 14:
                return StringCipher.decrypt("");
            case 12:
                return StringCipher.decrypt("");
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
                return StringCipher.decrypt("");
        }

        return null;
    }

    /**
     * Handles type 8 with literals only; unlike type 9, codes 11 and 12 are not listed here and
     * return null.
     */
    private static String resolveAdmobInterstitial(RecordBean record) {
        switch (record.code) {
            case 1:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 6:
                return "";
            case 7:
            case 23:
                return "";
            case 8:
                return "";
            case 9:
                return "";
            case 10:
            case 24:
                return "";
        }

        return null;
    }

    /**
     * Handles type 15 by grouping codes into five GlobalConfig fields, read on each call so later
     * assignments to them are returned; for example code 23 gives labelAdvanced and code 47 gives
     * labelExpert, while code 13 returns null.
     */
    private static String resolveFacebookBanner(RecordBean record) {
        switch (record.code) {
            case 1:
            case 3:
            case 4:
            case 6:
            case 8:
            case 9:
                return GlobalConfig.labelBasic;
            case 10:
            case 11:
            case 12:
            case 14:
                return GlobalConfig.labelIntermediate;
            case 20:
            case 21:
            case 22:
            case 23:
            case 46:
                return GlobalConfig.labelAdvanced;
            case 24:
            case 25:
            case 26:
            case 27:
            case 47:
                return GlobalConfig.labelExpert;
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
                return GlobalConfig.labelSpecial;
        }

        return null;
    }
}
