/*
 * An event carrying one int state value, read through getValue.
 */
package com.app.auto.mobile.booster.commfg.event;

public class ScanState{

    public ScanState(int value){
        this.value=value;
    }

    int value;

    public int getValue(){
        return this.value;
    }
}
