/*
 * Holds option text with a getter and a setter, and the text is null until setText runs.
 */
package com.app.auto.mobile.booster.commfg.event;

public class Option{

    private String text;
    private boolean checked=false;

    public final String getText(){
        return this.text;
    }

    public final void setText(String text){
        this.text=text;
    }
}
