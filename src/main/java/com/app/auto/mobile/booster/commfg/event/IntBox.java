package com.app.auto.mobile.booster.commfg.event;

public class IntBox{

    public IntBox(int value){
        this.value=value;
    }

    int value;

    public int getValue(){
        return this.value;
    }
}
