/*
 * Keeps ads for numbered slots loading and hands them out under a per-slot rate limit. onCreate
 * builds the list of pending slots from stored settings and posts a main-thread task that calls
 * startLoading for each slot every five seconds until the service is destroyed. The static helpers
 * share one AdManager and one map of limiters, so callers can use them without binding. showAd
 * renders the best cached ad in a context, showAdIn places one in a container and chains a
 * replacement after each close, and release drops a slot's listeners and limiter.
 */
package com.app.auto.autoads.igeil.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.app.auto.autoads.edffgl.config.GlobalConfig;
import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.igeil.manager.AdManager;
import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.bean.TimeSlot;
import com.app.auto.autoads.feature.util.RateLimiter;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.lock.LockStateHelper;
import com.app.auto.mobile.booster.main.AutoApplication;

import java.util.ArrayList;

public class AdCacheService extends Service {
    /**
     * One RateLimiter per slot id. getRateLimiter creates it on first use and release removes it,
     * so a released slot gets a new limiter the next time it is used.
     */
    private static SparseArray<RateLimiter> rateLimiters = new SparseArray<>();
    static AdManager adManager = new AdManager(GlobalConfig.appContext);
    /**
     * Static, and cleared at the start of onCreate, so a recreated service rebuilds the list
     * instead of adding duplicates to it.
     */
    private static ArrayList<Integer> pendingSlots = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            LockStateHelper.updateLockState(AdCacheService.this.getApplicationContext());
            // Keep every pending slot loaded, repeating every five seconds
            for (int slot : pendingSlots) {
                adManager.startLoading(slot);
            }
            // The task reschedules itself, so the loop keeps running until onDestroy removes the
            // pending callback.
            AdCacheService.this.handler.postDelayed(this, 5000);
        }
    };

    public static AdManager getAdManager() {
        return adManager;
    }

    public static void loadAd(int slot) {
        adManager.startLoading(slot);
    }

    public static boolean showAd(final int slot, Context context, AdManager.ClickListener clickListener) {
        // The limiter is checked before the cache, so a refused call returns false without looking
        // for an ad or starting a load.
        if (!isReady(slot)) {
            return false;
        }
        AdItem ad = adManager.getBestAd(slot);
        if (ad == null) {
            // When no ad is cached, a load is started so a later call can succeed, and this call
            // reports false.
            adManager.startLoading(slot);
            return false;
        }
        assert context != null;
        // Registered before render so the slot's click listener is in place when the ad appears.
        adManager.setClickListener(slot, clickListener);
        ad.render(slot, context);
        return true;
    }

    public static boolean showAdIn(final int slot, final ViewGroup container) {
        if (isReady(slot) && container != null) {
            AdItem ad = adManager.getBestAd(slot);
            // Installed on every permitted call, even when nothing is cached yet. After a close it
            // waits 2000 ms and shows the next best ad in the same container, which keeps the
            // container filled.
            adManager.setCloseListener(slot, new AdManager.CloseListener() {
                @Override
                public void onClose() {
                    // new Handler() binds to the looper of the calling thread, so onClose must run
                    // on a thread that has a looper, such as the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdItem next = adManager.getBestAd(slot);
                            if (next != null) {
                                next.showIn(slot, container);
                            }
                        }
                    }, 2000);
                }
            });
            // When nothing is cached, a one-shot load listener shows the first ad that loads and
            // then removes itself; this call still returns false.
            if (ad == null) {
                adManager.setLoadListener(slot, new AdManager.LoadListener() {
                    @Override
                    public void onLoaded(AdItem adItem) {
                        adItem.showIn(slot, container);
                        adManager.removeLoadListener(slot);
                    }
                });
            } else if (ad.showIn(slot, container) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The slot stays in pendingSlots, so the refresh loop keeps loading it after release.
     */
    public static void release(int slot) {
        adManager.removeClickListener(slot);
        adManager.removeLoadListener(slot);
        adManager.removeShowListener(slot);
        adManager.removeCloseListener(slot);
        rateLimiters.remove(slot);
    }

    private static boolean isReady(int slot) {
        return getRateLimiter(slot).tryAcquire();
    }

    private static RateLimiter getRateLimiter(int slot) {
        RateLimiter limiter = rateLimiters.get(slot);
        if (limiter == null) {
            limiter = new RateLimiter(AutoApplication.appContext, slot);
            rateLimiters.put(slot, limiter);
        }
        return limiter;
    }

    @Override
    public void onDestroy() {
        // Stops the five-second loop; the static AdManager and limiters outlive the service.
        handler.removeCallbacks(refreshTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pendingSlots.clear();
        // Slots 11 and 14 get a single load when the service starts but are not added to the
        // refresh list.
        loadAd(11);
        loadAd(14);
        String primarySpec = SettingsStore.getPrimaryTimeSlot(getApplicationContext());
        TimeSlot primarySlot = new TimeSlot(primarySpec);
        String slot7Spec = SettingsStore.getSlot7TimeSlot(getApplicationContext());
        primarySlot.reset();
        TimeSlot slot7TimeSlot = new TimeSlot(slot7Spec);
        // Slots 7 and 9 are refreshed only when their stored time-slot spec gives a nonzero mode.
        if (slot7TimeSlot.mode != 0) {
            pendingSlots.add(7);
        }
        String slot9Spec = SettingsStore.getSlot9TimeSlot(getApplicationContext());
        slot7TimeSlot.reset();
        TimeSlot slot9TimeSlot = new TimeSlot(slot9Spec);
        if (slot9TimeSlot.mode != 0) {
            pendingSlots.add(9);
        }
        // These seven slots are always refreshed, while 22, 23 and 24, 27, 46 and 47 depend on
        // their stored switches.
        pendingSlots.add(1);
        pendingSlots.add(10);
        pendingSlots.add(28);
        pendingSlots.add(29);
        pendingSlots.add(30);
        pendingSlots.add(31);
        pendingSlots.add(32);
        if (SettingsStore.isSlots23To24Enabled(getApplicationContext())) {
            pendingSlots.add(23);
            pendingSlots.add(24);
        }
        if (SettingsStore.isSlot22Enabled(getApplicationContext())) {
            pendingSlots.add(22);
        }
        if (SettingsStore.isSlot27Enabled(getApplicationContext())) {
            pendingSlots.add(27);
        }
        if (SettingsStore.isSlot46Enabled(getApplicationContext())) {
            pendingSlots.add(46);
        }
        if (SettingsStore.isSlot47Enabled(getApplicationContext())) {
            pendingSlots.add(47);
        }
        // Posted rather than called directly, so the first loading round runs on the main looper
        // after onCreate returns.
        this.handler.post(this.refreshTask);
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
