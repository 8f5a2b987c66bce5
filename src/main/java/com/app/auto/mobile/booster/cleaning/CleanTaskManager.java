/*
 * Lazily created singleton that loads cleaning rules on a background thread and exposes whether
 * loading has finished. Construction marks the manager not ready, clears the application's dirty
 * flag and starts a thread that calls runCleanup. runCleanup sets ready and the application's
 * dirty flag to true only if CleanRuleManager.loadRules returns without throwing.
 */
package com.app.auto.mobile.booster.cleaning;

import com.app.auto.mobile.booster.commfg.AutoCleanLocalService;
import com.app.auto.mobile.booster.commfg.util.CleanRuleManager;
import com.app.auto.mobile.booster.main.AutoApplication;

public final class CleanTaskManager {
    private static CleanTaskManager instance = null;
    /**
     * Volatile so readers on other threads see the change made by the loader thread; it stays
     * false if loadRules throws.
     */
    private volatile boolean ready = true;
    private AutoApplication application = null;
    private AutoCleanLocalService service;
    private CleanRuleManager helper;

    private CleanTaskManager(AutoCleanLocalService fileFunctionService) {
        this.service = fileFunctionService;
        this.application = (AutoApplication) this.service.getApplication();
        this.ready = false;
        this.application.setDirty(false);
        this.helper = new CleanRuleManager();
        new Thread(new CleanupRunnable(this)).start();
    }

    /**
     * Later calls return the first instance and ignore their argument.
     */
    public static CleanTaskManager getInstance(AutoCleanLocalService fileFunctionService) {
        if (instance != null) {
            return instance;
        }
        CleanTaskManager cruManager = new CleanTaskManager(fileFunctionService);
        instance = cruManager;
        return cruManager;
    }

    private void runCleanup() {
        try {
            this.ready = false;
            this.helper.loadRules(this.service);
            this.ready = true;
            this.application.setDirty(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final CleanRuleManager getHelper() {
        return this.helper;
    }

    public final boolean isReady() {
        return this.ready;
    }

    /**
     * Holds the manager so the background thread can call its private runCleanup.
     */
    final class CleanupRunnable implements Runnable {
        final CleanTaskManager owner;

        CleanupRunnable(CleanTaskManager cleaner) {
            this.owner = cleaner;
        }

        @Override
        public final void run() {
            this.owner.runCleanup();
        }
    }
}
