/*
 * An event naming one string, set in the constructor and never changed.
 */
package com.app.auto.mobile.booster.commfg.event;

public final class ScanPath{

    private String name;

    public ScanPath(String name){
        this.name=name;
    }

    public final String getName(){
        return this.name;
    }
}
