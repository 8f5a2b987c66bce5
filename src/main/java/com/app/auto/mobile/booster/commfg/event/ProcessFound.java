/*
 * An event wrapping one ProcessInfo. Field initializers run before the constructor body, so the
 * given process replaces the default.
 */
package com.app.auto.mobile.booster.commfg.event;

import com.app.auto.mobile.booster.boost.bean.ProcessInfo;

public class ProcessFound{

    public ProcessFound(ProcessInfo process){
        this.process=process;
    }

    private ProcessInfo process=new ProcessInfo();

    public ProcessInfo getProcess(){
        return this.process;
    }
}
