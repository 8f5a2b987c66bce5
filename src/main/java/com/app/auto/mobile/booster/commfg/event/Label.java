package com.app.auto.mobile.booster.commfg.event;

public class Label{

    private String value="";

    public Label(String value){
        this.value=value;
    }

    public final String getValue(){
        return this.value;
    }
}
