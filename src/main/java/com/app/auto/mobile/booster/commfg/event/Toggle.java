/*
 * Stores one boolean flag with a setter and a getter, and the flag reads false until it is set.
 */
package com.app.auto.mobile.booster.commfg.event;

public class Toggle{
    private boolean enabled;

    public void setEnabled(boolean value){
        this.enabled=value;
    }

    public boolean getEnabled(){
        return this.enabled;
    }
}
