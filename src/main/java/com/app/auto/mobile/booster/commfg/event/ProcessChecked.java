/*
 * An event carrying a process's text, empty by default, and a public count that callers may set.
 */
package com.app.auto.mobile.booster.commfg.event;

public class ProcessChecked{

    private String text="";
    public int count=0;

    public ProcessChecked(String text){
        this.text=text;
    }

    public String getText(){
        return this.text;
    }
}
