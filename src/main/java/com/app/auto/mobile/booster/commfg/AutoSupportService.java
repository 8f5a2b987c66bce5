/*
 * A long-running service that owns the notification bar manager and reacts to two inputs. Toggle
 * events from EventBus show or hide the notification. The user-present broadcast shows the unlock
 * tip when the junk ad switch is on. onCreate registers both, and onDestroy unregisters them
 * before destroying the bar.
 */
package com.app.auto.mobile.booster.commfg;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.app.auto.mobile.booster.commfg.event.Toggle;
import com.app.auto.mobile.booster.lock.unlock.UnlockTipManager;
import com.app.auto.mobile.booster.main.AdSwitchChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's long-running service: it hosts the notification bar and shows the unlock tip when the screen is unlocked.
 */
public class AutoSupportService extends Service {
    /**
     * 5000 milliseconds, passed to UnlockTipManager with each tip request.
     */
    private static final int TIP_HIDE_DELAY = 5000;
    private NotificationBarManager notificationBar;

    private final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The switch is read on every unlock, so turning it off stops later tips without
            // unregistering.
            if (AdSwitchChecker.isJunkAdEnabled(context)) {
                UnlockTipManager.getInstance(context, TIP_HIDE_DELAY).showTip();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        notificationBar = NotificationBarManager.getInstance(this);
        EventBus.getDefault().register(this);
        // ACTION_USER_PRESENT arrives after the user unlocks the keyguard, and this receiver is
        // registered at runtime.
        registerReceiver(unlockReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    /**
     * MAIN delivery means the bar changes on the UI thread, whatever thread posted the Toggle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Toggle toggle) {
        notificationBar.setNotificationVisible(toggle.getEnabled());
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps a late broadcast or event from reaching a destroyed manager.
        unregisterReceiver(unlockReceiver);
        EventBus.getDefault().unregister(this);
        notificationBar.destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
