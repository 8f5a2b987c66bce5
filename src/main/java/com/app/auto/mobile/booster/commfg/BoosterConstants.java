/*
 * Holds fifty string keys and one debug switch as static fields shared by the whole process. Each
 * key is produced by one call to StringCipher.decrypt when the class is first initialized, and it
 * never changes after that. The debug flag is the only field that can be reassigned at runtime.
 */
package com.app.auto.mobile.booster.commfg;

import com.app.auto.mobile.booster.StringCipher;

/**
 * If StringCipher.decrypt throws while any of these initializers run, the first access to the
 * class raises ExceptionInInitializerError. Every later access raises NoClassDefFoundError.
 */
public class BoosterConstants {
    /**
     * These keys come from a method call rather than literals, so they are not compile-time
     * constants and the compiler does not copy them into callers. Every read goes through this
     * class and triggers its initialization on first use.
     */
    public final static String settingKey01 = StringCipher.decrypt("");
    public final static String settingKey02 = StringCipher.decrypt("");
    public final static String settingKey03 = StringCipher.decrypt("");
    public final static String settingKey04 = StringCipher.decrypt("");
    public final static String settingKey05 = StringCipher.decrypt("");
    public final static String settingKey06 = StringCipher.decrypt("");
    public final static String settingKey07 = StringCipher.decrypt("");
    public final static String settingKey08 = StringCipher.decrypt("");
    public final static String settingKey09 = StringCipher.decrypt("");
    public final static String settingKey10 = StringCipher.decrypt("");
    public final static String settingKey11 = StringCipher.decrypt("");
    public final static String settingKey12 = StringCipher.decrypt("");
    public final static String settingKey13 = StringCipher.decrypt("");
    public final static String settingKey14 = StringCipher.decrypt("");
    public final static String settingKey15 = StringCipher.decrypt("");
    public final static String settingKey16 = StringCipher.decrypt("");
    public final static String settingKey17 = StringCipher.decrypt("");
    public final static String settingKey18 = StringCipher.decrypt("");
    public final static String settingKey19 = StringCipher.decrypt("");
    public final static String settingKey20 = StringCipher.decrypt("");
    public final static String settingKey21 = StringCipher.decrypt("");
    public final static String settingKey22 = StringCipher.decrypt("");
    public final static String settingKey23 = StringCipher.decrypt("");
    public final static String settingKey24 = StringCipher.decrypt("");
    public final static String settingKey25 = StringCipher.decrypt("");
    public final static String settingKey26 = StringCipher.decrypt("");
    public final static String settingKey27 = StringCipher.decrypt("");
    public final static String settingKey28 = StringCipher.decrypt("");
    public final static String settingKey29 = StringCipher.decrypt("");
    public final static String settingKey30 = StringCipher.decrypt("");
    public final static String settingKey31 = StringCipher.decrypt("");
    public final static String settingKey32 = StringCipher.decrypt("");
    public final static String settingKey33 = StringCipher.decrypt("");
    public final static String settingKey34 = StringCipher.decrypt("");
    public final static String settingKey35 = StringCipher.decrypt("");
    public final static String settingKey36 = StringCipher.decrypt("");
    public final static String settingKey37 = StringCipher.decrypt("");
    public final static String settingKey38 = StringCipher.decrypt("");
    public final static String settingKey39 = StringCipher.decrypt("");
    public final static String settingKey40 = StringCipher.decrypt("");
    public final static String settingKey41 = StringCipher.decrypt("");

    /**
     * Keys 42 to 50 follow the same rule as those above. Each makes one decrypt call, and the
     * calls run in declaration order during class initialization.
     */
    public final static String settingKey42 = StringCipher.decrypt("");
    public final static String settingKey43 = StringCipher.decrypt("");
    public final static String settingKey44 = StringCipher.decrypt("");
    public final static String settingKey45 = StringCipher.decrypt("");
    public final static String settingKey46 = StringCipher.decrypt("");
    public final static String settingKey47 = StringCipher.decrypt("");
    public final static String settingKey48 = StringCipher.decrypt("");
    public final static String settingKey49 = StringCipher.decrypt("");
    public final static String settingKey50 = StringCipher.decrypt("");
    /**
     * Unlike the keys, this flag is not final, so any code in the process can switch it. Every
     * later reader of the class sees the change. It starts out false.
     */
    public static boolean debugEnabled = false;
}
