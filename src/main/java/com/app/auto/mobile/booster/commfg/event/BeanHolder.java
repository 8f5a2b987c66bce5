package com.app.auto.mobile.booster.commfg.event;

import com.app.auto.mobile.booster.boost.bean.ProcessInfo;

public class BeanHolder{

    public BeanHolder(ProcessInfo bean){
        this.bean=bean;
    }

    private ProcessInfo bean=new ProcessInfo();

    public ProcessInfo getBean(){
        return this.bean;
    }
}
