/*
 * Sorts RunningProcessBean objects by memory use, largest first, through a raw Comparator.
 */
package com.app.auto.mobile.booster.commfg.util;

import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;

import java.util.Comparator;

public class RunningProcessComparator implements Comparator {
    public int compareRunningProcesses(RunningProcessBean object1, RunningProcessBean object2) {
        // Returns -1 when the first object uses more memory, so it sorts earlier. Equal memory
        // gives 0.
        return (object1.getMemory() > object2.getMemory()) ? -1 : (object1.getMemory() < object2.getMemory()) ? 1 : 0;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Any argument that is not a RunningProcessBean throws ClassCastException here.
        RunningProcessBean temp1 = (RunningProcessBean) lhs;
        RunningProcessBean temp2 = (RunningProcessBean) rhs;
        return compareRunningProcesses(temp1, temp2);
    }
}
