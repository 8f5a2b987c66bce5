/*
 * Orders RunningProcessBean objects by apkBytes from largest to smallest; equal sizes compare as
 * 0, so with 500 and 200 the 500 entry sorts first.
 */
package com.app.auto.mobile.booster.cleaning;

import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;

import java.util.Comparator;

final class SizeComparator implements Comparator {
    public final int compareBySize(RunningProcessBean processBean, RunningProcessBean processBean2) {
        if (processBean.apkBytes > processBean2.apkBytes) {
            return -1;
        }
        if (processBean.apkBytes < processBean2.apkBytes) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object p, Object p2) {
        return compareBySize((RunningProcessBean) p,(RunningProcessBean) p2);
    }
}
