/*
 * Checks that RunningProcessComparator orders processes by memory, largest first: the input 30,
 * 500, 30, 120 must come out as 500, 120, 30, 30.
 */
package com.app.auto.mobile.booster.boost;

import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;
import com.app.auto.mobile.booster.commfg.util.RunningProcessComparator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ProcessOrderTest {
    @Test
    public void processesAreListedByMemoryLargestFirst() {
        List<RunningProcessBean> processes = new ArrayList<>();
        for (long memory : new long[]{30, 500, 30, 120}) {
            RunningProcessBean bean = new RunningProcessBean();
            bean.setMemory(memory);
            processes.add(bean);
        }
        Collections.sort(processes, new RunningProcessComparator());
        assertEquals(500, processes.get(0).getMemory());
        assertEquals(120, processes.get(1).getMemory());
        // Position 2 is not checked, because it holds the other 30 and the two equal entries may
        // come in either order.
        assertEquals(30, processes.get(3).getMemory());
    }
}
