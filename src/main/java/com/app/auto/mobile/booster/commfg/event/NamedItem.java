package com.app.auto.mobile.booster.commfg.event;

public final class NamedItem{

    private String name;

    public NamedItem(String name){
        this.name=name;
    }

    public final String getName(){
        return this.name;
    }
}
