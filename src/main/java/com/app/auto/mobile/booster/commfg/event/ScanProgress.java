/*
 * An event with a progress count and a total; both fields are public and mutable.
 */
package com.app.auto.mobile.booster.commfg.event;

public class ScanProgress{

    public int progress=0;
    public int total=0;

    public ScanProgress(int progress, int total){
        this.total=total;
        this.progress=progress;
    }
}
