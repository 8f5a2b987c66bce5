/*
 * Keeps the reminder cycle going. Each start schedules a single wake-up alarm one hour ahead that
 * broadcasts to AutoAlarmReceiver, which starts this service again. Destroying the service cancels
 * the pending alarm. Binding returns a binder that exposes no methods.
 */
package com.app.auto.mobile.booster.desktp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.app.auto.mobile.booster.StringCipher;

public class AutoNotifyBkgService extends Service {
    private static final String TAG = AutoNotifyBkgService.class.getSimpleName();
    private final IBinder binder = new LocalBinder();

    public AutoNotifyBkgService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        }
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device
        // when due. This is a one-shot set, not a repeating alarm, so the cycle depends on the
        // receiver restarting the service. Request code 0 and the same component intent are used
        // here and in onDestroy, so the two pending intents match and cancel finds the alarm;
        // setting it again replaces the alarm rather than adding one.
        AlarmManager alarmManager = (AlarmManager) getSystemService(StringCipher.decrypt(""));
        alarmManager.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR,
                PendingIntent.getBroadcast(this, 0, new Intent(this, AutoAlarmReceiver.class), 0));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlarmManager alarmManager = (AlarmManager) getSystemService(StringCipher.decrypt(""));
        alarmManager.cancel(PendingIntent.getBroadcast(this, 0, new Intent(this, AutoAlarmReceiver.class), 0));
    }

    /**
     * Has no members, so bound clients get a handle but no methods to call.
     */
    public class LocalBinder extends Binder {

    }
}
