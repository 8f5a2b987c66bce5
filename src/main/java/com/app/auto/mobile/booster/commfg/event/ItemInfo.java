/*
 * Carries a title, code, path and package name for one item, alongside three shared code values 1,
 * 2 and 3.
 */
package com.app.auto.mobile.booster.commfg.event;

public class ItemInfo{

    /**
     * These public static fields are not final, so reassigning one changes it for every reader.
     */
    public static int clearCode=1;
    public static int insertCode=2;
    public static int updateCode=3;

    private String title;
    private int code;
    private String path;
    private String packageName;

    public final String getPackageName(){
        return this.packageName;
    }

    public final String getPath(){
        return this.path;
    }

    public final int getCode(){
        return this.code;
    }

    public final String getTitle(){
        return this.title;
    }
}
