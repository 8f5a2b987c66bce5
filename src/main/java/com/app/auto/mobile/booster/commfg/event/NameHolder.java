/*
 * Holds a package-private name that is read through a getter and stays null until code in the same
 * package assigns it.
 */
package com.app.auto.mobile.booster.commfg.event;

public class NameHolder{
    String name;

    public String getName(){
        return this.name;
    }
}
