/*
 * Pairs an initial value set at construction with a limit that stays 0 until setLimit is called.
 */
package com.app.auto.mobile.booster.commfg.event;

public class Range{

    public Range(int initial){
        this.initial=initial;
    }

    int initial;
    int limit;

    public final void setLimit(int value){
        this.limit=value;
    }
}
