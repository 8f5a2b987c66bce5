package com.app.auto.autoads.edffgl.config;

import com.app.auto.autoads.igeil.storage.RecordBean;
import com.app.auto.mobile.booster.StringCipher;

/**
 * 标签解析
 */
public class LabelResolver {
    public static String resolveLabel(RecordBean record) {
        final int mode = record.mode;
        final int type = record.type;
        String label = null;
        switch (record.type) {
            case 2:
                label = resolveTypeTwo(record);
                break;
            case 3:
                label = resolveTypeThree(record);
                break;
            case 8:
                label = resolveTypeEight(record);
                break;
            case 9:
                label = resolveTypeNine(record);
                break;
            case 11:
                label = resolveSubtype(record);
                break;
            case 14:
                label = resolveVariant(record);
                break;
            case 15:
                label = resolveGroup(record);
                break;
        }
        return label;
    }

    private static String resolveSubtype(RecordBean record) {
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

    private static String resolveVariant(RecordBean record) {
        return record.mode == 4 ? StringCipher.decrypt("") : StringCipher.decrypt("");
    }

    private static String resolveTypeThree(RecordBean record) {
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

    private static String resolveTypeNine(RecordBean record) {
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

    private static String resolveTypeTwo(RecordBean record) {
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

    private static String resolveTypeEight(RecordBean record) {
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

    private static String resolveGroup(RecordBean record) {
        switch (record.code) {
            case 1:
            case 3:
            case 4:
            case 6:
            case 8:
            case 9:
                return Settings2.labelBasic;
            case 10:
            case 11:
            case 12:
            case 14:
                return Settings2.labelIntermediate;
            case 20:
            case 21:
            case 22:
            case 23:
            case 46:
                return Settings2.labelAdvanced;
            case 24:
            case 25:
            case 26:
            case 27:
            case 47:
                return Settings2.labelExpert;
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
                return Settings2.labelSpecial;
        }

        return null;
    }
}
