/*
 * An event carrying one string value; the constructor's argument replaces the empty default.
 */
package com.app.auto.mobile.booster.commfg.event;

public class ProcessUnchecked{

    private String value="";

    public ProcessUnchecked(String value){
        this.value=value;
    }

    public final String getValue(){
        return this.value;
    }
}
