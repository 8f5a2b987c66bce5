/*
 * Holds process-wide static strings, each the result of a StringCipher.decrypt call, and a mutable
 * application context that other code reads, such as SettingsStore.incrementCounter. All the
 * string fields are computed together, in the order written, when the class is first initialized.
 * That happens on the first read of any field here, including appContext.
 */
package com.app.auto.autoads.edffgl.config;

import android.content.Context;

import com.app.auto.mobile.booster.StringCipher;

/**
 * <p>
 * 全局配置
 * </p>
 */
public class GlobalConfig {
    // 运行时解密的配置字符串
    public static final String configValue01 = StringCipher.decrypt("");
    /**
     * These values come from a method call, so they are not compile-time constants. Callers
     * therefore read the field at run time instead of having the text copied into their own code.
     */
    public static final String configValue02 = StringCipher.decrypt("");
    public static final String configValue03 = StringCipher.decrypt("");
    public static final String configValue04 = StringCipher.decrypt("");
    public static final String configValue05 = StringCipher.decrypt("");
    public static final String configValue06 = StringCipher.decrypt("");
    public static final String configValue07 = StringCipher.decrypt("");
    public static final String configValue08 = StringCipher.decrypt("");


    /**
     * If any decrypt call throws during class initialization, the first access fails with
     * ExceptionInInitializerError and later accesses fail with NoClassDefFoundError. That cuts off
     * appContext as well.
     */
    public static final String configValue09 = StringCipher.decrypt("");
    public static final String configValue10 = StringCipher.decrypt("");
    public static final String configValue11 = StringCipher.decrypt("");
    public static final String configValue12 = StringCipher.decrypt("");
    public static final String configValue13 = StringCipher.decrypt("");
    public static final String configValue14 = StringCipher.decrypt("");
    public static final String configValue15 = StringCipher.decrypt("");
    public static final String configValue16 = StringCipher.decrypt("");
    public static final String configValue17 = StringCipher.decrypt("");
    public static final String configValue18 = StringCipher.decrypt("");
    public static final String configValue19 = StringCipher.decrypt("");
    public static final String configValue20 = StringCipher.decrypt("");
    public static final String configValue21 = StringCipher.decrypt("");
    public static final String configValue22 = StringCipher.decrypt("");
    public static final String configValue23 = StringCipher.decrypt("");
    public static final String configValue24 = StringCipher.decrypt("");
    public static final String configValue25 = StringCipher.decrypt("");
    public static final String configValue26 = StringCipher.decrypt("");

    /**
     * Reading just one field, for example appContext from incrementCounter, still runs every
     * decrypt call in the class the first time.
     */
    public static final String configValue27 = StringCipher.decrypt("");
    public static final String configValue28 = StringCipher.decrypt("");
    public static final String configValue29 = StringCipher.decrypt("");
    public static final String configValue30 = StringCipher.decrypt("");
    public static final String configValue31 = StringCipher.decrypt("");
    public static final String configValue32 = StringCipher.decrypt("");
    public static final String configValue33 = StringCipher.decrypt("");
    public static final String configValue34 = StringCipher.decrypt("");
    public static final String configValue35 = StringCipher.decrypt("");
    public static final String configValue36 = StringCipher.decrypt("");
    public static final String configValue37 = StringCipher.decrypt("");
    public static final String configValue38 = StringCipher.decrypt("");
    public static final String configValue39 = StringCipher.decrypt("");
    public static final String configValue40 = StringCipher.decrypt("");
    public static final String configValue41 = StringCipher.decrypt("");
    public static final String configValue42 = StringCipher.decrypt("");
    public static final String configValue43 = StringCipher.decrypt("");
    public static final String configValue44 = StringCipher.decrypt("");
    public static final String configValue45 = StringCipher.decrypt("");
    public static final String configValue46 = StringCipher.decrypt("");
    public static final String configValue47 = StringCipher.decrypt("");
    public static final String configValue48 = StringCipher.decrypt("");
    public static final String configValue49 = StringCipher.decrypt("");
    public static final String configValue50 = StringCipher.decrypt("");
    public static final String configValue51 = StringCipher.decrypt("");
    public static final String configValue52 = StringCipher.decrypt("");
    public static final String configValue53 = StringCipher.decrypt("");
    public static final String configValue54 = StringCipher.decrypt("");
    public static final String configValue55 = StringCipher.decrypt("");
    public static final String configValue56 = StringCipher.decrypt("");
    public static final String configValue57 = StringCipher.decrypt("");
    public static final String configValue58 = StringCipher.decrypt("");
    public static final String configValue59 = StringCipher.decrypt("");
    public static final String configValue60 = StringCipher.decrypt("");
    public static final String configValue61 = StringCipher.decrypt("");
    public static final String configValue62 = StringCipher.decrypt("");
    public static final String configValue63 = StringCipher.decrypt("");
    public static final String configValue64 = StringCipher.decrypt("");
    public static final String configValue65 = StringCipher.decrypt("");
    public static final String configValue66 = StringCipher.decrypt("");
    public static final String configValue67 = StringCipher.decrypt("");
    public static final String configValue68 = StringCipher.decrypt("");
    public static final String configValue69 = StringCipher.decrypt("");
    public static final String configValue70 = StringCipher.decrypt("");
    public static final String configValue71 = StringCipher.decrypt("");
    public static final String configValue72 = StringCipher.decrypt("");
    public static final String configValue73 = StringCipher.decrypt("");

    public static final String configValue74 = StringCipher.decrypt("");
    /**
     * Stays null until some code assigns it; SettingsStore.incrementCounter calls
     * getSharedPreferences on it, so it must be set before that runs.
     */
    public static Context appContext = null;

    /**
     * Unlike configValue01 to configValue74, these six are not final. They are computed at class
     * initialization like the others, but code can replace them later.
     */
    public static String admobAppId = StringCipher.decrypt("");
    public static String labelExpert = StringCipher.decrypt("");
    public static String labelAdvanced = StringCipher.decrypt("");
    public static String labelIntermediate = StringCipher.decrypt("");
    public static String labelBasic = StringCipher.decrypt("");
    public static String labelSpecial = StringCipher.decrypt("");
}
