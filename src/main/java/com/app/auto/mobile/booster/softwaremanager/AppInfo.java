/*
 * Holds one installed package's details for the app list. AutoAppManagerActivity fills it through
 * setters during a scan. The size may be set later, from a package stats callback, after the
 * object is already in a list. Getters return the label, icon, package name, size and whether the
 * package is on internal storage.
 */
package com.app.auto.mobile.booster.softwaremanager;

import android.graphics.drawable.Drawable;

public class AppInfo {
    private boolean internal;

    public long getSize() {
        return size;
    }

    private boolean userApp;
    private Drawable icon;
    private String label;
    private String packageName;
    private String versionName;
    private int uid;
    /**
     * Stays 0 until setSize is called, and remains 0 for packages whose stats callback never
     * arrives.
     */
    private long size;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setInternal(boolean installOnInternal) {
        this.internal = installOnInternal;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public void setUserApp(boolean isUserApp) {
        this.userApp = isUserApp;
    }

    public String getLabel() {
        return label;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isInternal() {
        return internal;
    }
}
