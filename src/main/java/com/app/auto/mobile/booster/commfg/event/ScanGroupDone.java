/*
 * An event carrying one int value, package-visible and read through getValue.
 */
package com.app.auto.mobile.booster.commfg.event;

public class ScanGroupDone{

    public ScanGroupDone(int value){
        this.value=value;
    }

    int value;

    public final int getValue(){
        return this.value;
    }
}
