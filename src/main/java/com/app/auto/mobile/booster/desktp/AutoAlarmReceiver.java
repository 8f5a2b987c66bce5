/*
 * Shows a cleaning reminder notification when its alarm broadcast arrives, then restarts
 * AutoNotifyBkgService, which schedules the next alarm an hour later, so the receiver and the
 * service keep each other running in a cycle. A notification is shown only when AdSwitchChecker
 * allows it; otherwise only the service is restarted. One of three text variants is picked at
 * random. All variants share one notification id, so a new reminder replaces the one still on
 * screen instead of stacking.
 */
package com.app.auto.mobile.booster.desktp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.lock.unlock.AutoUnLockCleanActivity;
import com.app.auto.mobile.booster.main.AdSwitchChecker;

import java.util.Random;

public class AutoAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are never read; the null check only guards the log line.
        if (intent != null) {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        }
        showNotification(context, intent);
    }

    private void showNotification(Context context, Intent intent) {
        // When the switch is off, no notification is built, but the service is still started so
        // the hourly cycle continues.
        if (!AdSwitchChecker.isResultAdEnabled(context)) {
            context.startService(new Intent(context, AutoNotifyBkgService.class));
            return;
        }
        Intent resultIntent = new Intent(context, AutoUnLockCleanActivity.class);
        // A receiver's context is not an activity, so starting an activity from it needs a new
        // task.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 4 with FLAG_UPDATE_CURRENT reuses one pending intent for every reminder and
        // updates it in place instead of creating another.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 4, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Returns 0 to 2; a 0 falls through to the third variant in the final branch.
        int curStyle = pickRandomStyle();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringCipher.decrypt(""));
        if (curStyle == 1) {
            Notification notification1 = new NotificationCompat.Builder(context)
                    .setTicker(context.getString(R.string.notify_clean_title1))
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                    .setContentTitle(context.getString(R.string.notify_clean_title1))
                    .setContentText(context.getString(R.string.notifyclean_summary1))
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setSound(getAlarmUri())
                    .setVibrate(new long[]{500, 200})
                    .setContentIntent(resultPendingIntent)
                    .build();
            // Id 12250 is shared by all three branches, so posting replaces any earlier reminder.
            // Auto-cancel removes it once tapped.
            notificationManager.notify(12250, notification1);
        } else if (curStyle == 2) {
            Notification notification1 = new NotificationCompat.Builder(context)
                    .setTicker(context.getString(R.string.notify_clean_title2))
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                    .setContentTitle(context.getString(R.string.notify_clean_title2))
                    .setContentText(context.getString(R.string.notifyclean_summary2))
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setSound(getAlarmUri())
                    .setVibrate(new long[]{500, 200})
                    .setContentIntent(resultPendingIntent)
                    .build();
            notificationManager.notify(12250, notification1);
        } else {
            Notification notification1 = new NotificationCompat.Builder(context)
                    .setTicker(context.getString(R.string.notify_clean_title3))
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                    .setContentTitle(context.getString(R.string.notify_clean_title3))
                    .setContentText(context.getString(R.string.notifyclean_summary3))
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setSound(getAlarmUri())
                    .setVibrate(new long[]{500, 200})
                    .setContentIntent(resultPendingIntent)
                    .build();
            notificationManager.notify(12250, notification1);
        }
        // Restarting the service schedules the alarm for another hour.
        context.startService(new Intent(context, AutoNotifyBkgService.class));
    }

    /**
     * nextInt(10) gives 0 to 9, and modulo 3 maps 0, 3, 6 and 9 to 0, 1, 4 and 7 to 1, and 2, 5
     * and 8 to 2. The third text variant (style 0) therefore appears four times in ten, and each
     * of the other two three times. A new Random is created on each call.
     */
    public static int pickRandomStyle() {
        Random rnd = new Random();
        int curStyle = rnd.nextInt(10) % 3;
        return curStyle;
    }

    /**
     * All three variants play the device's default notification sound.
     */
    public static Uri getAlarmUri() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

}
