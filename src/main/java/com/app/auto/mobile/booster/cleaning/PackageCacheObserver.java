/*
 * Binder callback that receives one package's size statistics and folds its cache size into the
 * JunkScanner that created it. It writes the scanner's cacheBytes, cleanableBytes, junkBytes and
 * scannedCount fields directly, so each callback changes shared scanner state. A package with a
 * positive cache size is added to the shared process list and reported through
 * JunkScanner.reportPath, unless the scanner has already finished.
 */
package com.app.auto.mobile.booster.cleaning;

import android.annotation.SuppressLint;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Build;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;
import com.app.auto.mobile.booster.commfg.util.AppUtils;

import java.util.List;

final class PackageCacheObserver extends IPackageStatsObserver.Stub {
    final JunkScanner outer;
    long size;
    String packageName;
    private List<RunningProcessBean> processes;

    public PackageCacheObserver(JunkScanner junkScanner, String packageName, List<RunningProcessBean> processes) {
        this.outer = junkScanner;
        this.size = 0;
        this.packageName = packageName;
        this.processes = processes;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        // cacheBytes is reset from this package's stats, so it holds only the latest package's
        // value, while junkBytes accumulates across callbacks.
        this.outer.cleanableBytes = 0L;
        this.outer.cacheBytes = stats.cacheSize;
        try {
            // On API 14 and above the external cache counts too: 4096 internal plus 8192 external
            // gives a cacheBytes of 12288, which is added to junkBytes.
            if (Build.VERSION.SDK_INT >= 14) {
                this.outer.cacheBytes += stats.externalCacheSize;
                if (this.outer.cacheBytes > 0) {
                    RunningProcessBean process = new RunningProcessBean();
                    process.packageName = AppUtils.getAppLabel(this.outer.appContext, this.packageName);
                    process.processName = this.packageName;
                    // apkBytes carries the cache size here, and SizeComparator sorts on it.
                    process.apkBytes = this.outer.cacheBytes;
                    if (!this.outer.scanFinished) {
                        this.processes.add(process);
                        JunkScanner.reportPath(this.outer, process.packageName);
                    }
                }
                this.outer.junkBytes += this.outer.cacheBytes;
            } else {
                if (stats.cacheSize > 0) {
                    RunningProcessBean process2 = new RunningProcessBean();
                    process2.packageName = AppUtils.getAppLabel(this.outer.appContext, this.packageName);
                    process2.processName = this.packageName;
                    process2.apkBytes = stats.cacheSize;
                    if (!this.outer.scanFinished) {
                        this.processes.add(process2);
                        // On older APIs the reported label is prefixed with the system_cache
                        // string resource.
                        JunkScanner.reportPath(this.outer, this.outer.appContext.getString(R.string.system_cache) + process2.packageName);
                    }
                }
                this.outer.junkBytes += stats.cacheSize;
            }
        } catch (Exception e) {
            // An exception marks the scanner finished, so later callbacks stop adding entries;
            // scannedCount still advances below.
            this.outer.scanFinished = true;
        }
        this.outer.scannedCount++;
    }
}
