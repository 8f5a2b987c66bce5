/*
 * Keeps one shared instance per service. Each instance registers a broadcast receiver for one
 * action, scales that broadcast's integer extra to at most 100, and passes it to the boot helper
 * and to the event bus as a Range event. Construction also starts a background thread that reads
 * the CPU frequency once and hands it to the same helper. release clears the singleton and
 * unregisters the receiver, so a later getInstance builds and registers a new one. adjustLevel
 * keeps smoothed levels in static fields and in AutoApplication.pendingCount.
 */
package com.app.auto.mobile.booster.cleaning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.AutoCleanLocalService;
import com.app.auto.mobile.booster.commfg.event.Range;
import com.app.auto.mobile.booster.commfg.util.CpuFreqUtil;
import com.app.auto.mobile.booster.main.AutoApplication;

import org.greenrobot.eventbus.EventBus;

public final class CleanScheduler {

    /**
     * Set by the receiver from a status extra: true for 1 or 2, and also when the extra is absent,
     * since its default is 1.
     */
    private boolean receiving = false;

    private long lastCheckTime;

    private AutoCleanLocalService service;

    private static CleanScheduler instance = null;

    private long lastRunTime;

    /**
     * 15 × 60 × 1000 = 900,000 ms; adjustLevel compares the time since lastRunTime against it.
     */
    private final int intervalMs = 15 * 60 * 1000; // 15 min

    private final BroadcastReceiver receiver;

    /**
     * Static, so lastLevel and lastDrainLevel survive release and carry over into the next
     * instance.
     */
    private static int lastLevel;

    private static int lastDrainLevel;

    final class ProbeTask implements Runnable {

        final CleanScheduler scheduler;

        ProbeTask(CleanScheduler s) { scheduler = s; }

        @Override
        public final void run() {
            // Runs on the thread started by the constructor, which reads scheduler.service. The
            // constructor assigns service before starting the thread.
            if (AutoCleanLocalService.bootHelper != null)
                AutoCleanLocalService.bootHelper.updateLevel(
                        CpuFreqUtil.getCpuFreq(scheduler.service
                                .getApplicationContext()), 0);
        }
    }

    final class BatteryReceiver extends BroadcastReceiver {

        final CleanScheduler scheduler;

        BatteryReceiver(CleanScheduler s) { scheduler = s; }

        @Override
        public final void onReceive(Context ctx, Intent intent) {
            if (StringCipher.decrypt("").equals(intent.getAction())) {
                int raw = intent.getIntExtra(StringCipher.decrypt(""), 0);

                // Divides by 10 until the value is at most 100, e.g. 4500 → 450 → 45; values from
                // 1 to 100 are unchanged, and zero or negative values are left as they are.
                if (raw > 0) {
                    // scale down until the value is at most 100
                    while (raw > 100) raw /= 10;
                }

                // A value is only reported when it is nonzero, differs from
                // AutoApplication.resultCount, and a boot helper exists. The Range event carries
                // the current pendingCount as its limit.
                if (raw != 0
                        && AutoApplication.resultCount != raw
                        && AutoCleanLocalService.bootHelper != null) {

                    AutoCleanLocalService.bootHelper.updateLevel(raw, 1);
                    Range range = new Range(raw);
                    range.setLimit(AutoApplication.pendingCount);
                    EventBus.getDefault().post(range);
                }
                switch (intent.getIntExtra(StringCipher.decrypt(""), 1)) {

                    case 1:
                    case 2:
                        scheduler.receiving = true;
                        break;

                    default:
                        scheduler.receiving = false;
                        break;
                }
            }
        }
    }

    private CleanScheduler(AutoCleanLocalService svc) {

        this.service = svc;
        this.receiver = new BatteryReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringCipher.decrypt(""));

        // The receiver is registered on the service's context, so release must unregister it on
        // the same service.
        this.service.registerReceiver(receiver, filter);

        new Thread(new ProbeTask(this)).start();
    }

    public final void release() {
        instance = null;
        service.unregisterReceiver(receiver);
    }

    /**
     * Not synchronized. The svc argument is only used on the first call, and later calls return
     * the existing instance whatever service they pass.
     */
    public static CleanScheduler getInstance(AutoCleanLocalService svc) {
        CleanScheduler instance;

        if (CleanScheduler.instance != null) instance = CleanScheduler.instance;
        else {
            instance = new CleanScheduler(svc);

            CleanScheduler.instance = instance;
        }
        return instance;
    }

    private final void updateLevel(int level, int source) {
        adjustLevel(level, source, 0);
    }

    /**
     * With operator 0, inside the 15-minute window, a base above lastLevel sets pendingCount to
     * lastLevel minus a random step of 1 to 3, since (random × 10) % 3 + 1 lies in [1, 4).
     * Otherwise pendingCount is set to base. Outside the window, lastLevel resets to base. Control
     * then falls into cases 1 and 2.
     */
    private final void adjustLevel(int base, int operator, int offset) {
        switch (operator) {
            case 0:
                long elapsed = System.currentTimeMillis() - lastRunTime;

                if (elapsed <= intervalMs) {
                    if (base > lastLevel) {
                        double delta = Math.random() * 10.0 % 3 + 1;
                        int step = (int) delta;
                        AutoApplication.pendingCount = lastLevel - step;
                    } else AutoApplication.pendingCount = base;

                } else {
                    lastLevel = base;
                    AutoApplication.pendingCount = base;
                }
                // falls through to the level reduction
            case 1:
            case 2:
                // With lastLevel 60 and offset 0, reduced is 60. That value replaces whatever
                // pendingCount case 0 just set. A lastLevel of 0 falls back to base minus offset.
                int reduced = (lastLevel != 0) ? (lastLevel - offset)
                        : (base - offset);
                lastLevel = reduced;
                AutoApplication.pendingCount = reduced;
                lastRunTime = System.currentTimeMillis();
                break;

            // Case 3 skips the level reduction but still updates the drain fields below; the
            // default case returns before them.
            case 3:
                break;

            default:
                return;
        }
        // The drain level is computed the same way as reduced, from lastDrainLevel, or from base
        // when lastDrainLevel is 0.
        int drained = (lastDrainLevel != 0) ? (lastDrainLevel - offset)
                : (base - offset);
        lastDrainLevel = drained;
        lastCheckTime = System.currentTimeMillis();
    }
}
