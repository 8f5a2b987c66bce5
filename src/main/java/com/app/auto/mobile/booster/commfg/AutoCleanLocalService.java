/*
 * An Android service whose onCreate starts the cleaning singletons: task manager, junk cleaner,
 * scheduler, the process cleaner's bus and the record store. After that it answers queries about
 * their state. It refuses binding, and keeps the scheduler in a static field. isReady must be true
 * before isScannerReady or getScanResult are called, because both use taskManager.
 */
package com.app.auto.mobile.booster.commfg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.app.auto.mobile.booster.boost.bean.ProcessCleaner;
import com.app.auto.mobile.booster.cleaning.CleanScheduler;
import com.app.auto.mobile.booster.cleaning.CleanTaskManager;
import com.app.auto.mobile.booster.cleaning.JunkCleaner;
import com.app.auto.mobile.booster.cleaning.RecordStore;
import com.app.auto.mobile.booster.commfg.util.CleanRuleManager;
import com.app.auto.mobile.booster.commfg.util.SystemInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hosts the junk and process workers: it creates them and answers what they ask of it.
 */
public class AutoCleanLocalService extends Service {
    /**
     * Null until onCreate runs. onDestroy releases the scheduler but leaves the reference in
     * place.
     */
    public static CleanScheduler bootHelper;
    private CleanTaskManager taskManager;
    /**
     * Both sets are handed out by reference, so callers add to and read the same objects. Nothing
     * here clears them.
     */
    private final Set<String> packages = new HashSet<>();
    private final Set<String> scannedPackages = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
        taskManager = CleanTaskManager.getInstance(this);
        // Called only to create the JunkCleaner singleton with this service.
        JunkCleaner.getInstance(this);
        bootHelper = CleanScheduler.getInstance(this);
        ProcessCleaner.getInstance(this).registerBus();
        RecordStore.getInstance(this).register();
    }

    @Override
    public void onDestroy() {
        // Reverses onCreate's bus registration before the scheduler is released.
        ProcessCleaner.getInstance(this).unregisterBus();
        bootHelper.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public boolean isReady() {
        // False until onCreate has set the task manager.
        return taskManager != null;
    }

    public boolean isScannerReady() {
        return taskManager.isReady();
    }

    public CleanRuleManager getScanResult() {
        return taskManager.getHelper();
    }

    public Set<String> getPackages() {
        return packages;
    }

    public Map getAppLabels() {
        // A new SystemInfo is built on each call, and the map comes from it.
        return new SystemInfo(this).getInstalledAppLabels();
    }

    public Set<String> getScannedPackages() {
        return scannedPackages;
    }
}
