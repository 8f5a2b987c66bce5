package com.app.auto.mobile.booster.commfg.event;

public class Pair{

    public int first=0;
    public int second=0;

    public Pair(int first, int second){
        this.second=second;
        this.first=first;
    }
}
