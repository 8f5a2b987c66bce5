/*
 * Carries either a count or a copied list for one process-list update, tagged with a mode. The
 * count constructor stores the count and the mode and leaves both lists null. The list constructor
 * copies its input into processes for mode 1 or into names for mode 3.
 */
package com.app.auto.mobile.booster.commfg.event;

import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;

import java.util.ArrayList;
import java.util.List;

public class ProcessList{

    private int count=0;

    private String label="";

    public final String getLabel(){
        return this.label;
    }

    List<RunningProcessBean> processes;

    public final List<RunningProcessBean> getProcesses(){
        return this.processes;
    }

    int mode=0;

    public final int getMode(){
        return this.mode;
    }

    public final int getCount(){
        return this.count;
    }

    List<String> names;

    public final List<String> getNames(){
        return this.names;
    }

    private boolean locked=false;

    public ProcessList(int count, int mode){
        this.count=count;
        this.mode=mode;
    }

    public final boolean isLocked(){
        return this.locked;
    }

    /**
     * The raw List lets any elements through the copy unchecked, so a wrong element type only
     * fails when a caller reads it. A null list with mode 1 or 3 throws NullPointerException from
     * the ArrayList copy. Any other mode, say 2, copies nothing, so getProcesses and getNames both
     * return null and getCount returns 0.
     */
    public ProcessList(List processes, int mode){
        switch(mode){
        case 1:
            // Copying means later changes to the caller's list do not show up here.
            this.processes=new ArrayList<RunningProcessBean>(processes);
            break;
        case 3:
            this.names=new ArrayList<String>(processes);
            break;
        }
        this.mode=mode;
    }
}
