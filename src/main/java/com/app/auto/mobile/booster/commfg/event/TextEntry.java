package com.app.auto.mobile.booster.commfg.event;

public class TextEntry{

    private String text="";
    public int count=0;

    public TextEntry(String text){
        this.text=text;
    }

    public String getText(){
        return this.text;
    }
}
