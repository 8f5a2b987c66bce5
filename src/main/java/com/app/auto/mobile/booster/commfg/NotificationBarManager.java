/*
 * Keeps one manager per process that shows an ongoing custom notification with shortcut buttons
 * and reacts to broadcasts. The constructor registers a receiver and may post a delayed redraw.
 * The receiver copies values from incoming intents into the manager's fields and posts the same
 * redraw. The handler checks AdSwitchChecker again when the redraw runs and then calls
 * showNotificationIfSupported. The close button broadcasts an app-specific action that cancels the
 * notification, logs an analytics event and turns the stored toggle off, and destroy releases the
 * singleton and unregisters the receiver.
 */
package com.app.auto.mobile.booster.commfg;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.boost.AutoBoostActivity;
import com.app.auto.mobile.booster.jfgsd.AutoJunkCleanActivity;
import com.app.auto.mobile.booster.main.AdSwitchChecker;
import com.app.auto.mobile.booster.main.AutoApplication;
import com.app.auto.mobile.booster.main.AutoStartActivity;
import com.app.auto.mobile.booster.main.MainActivity;
import com.app.auto.mobile.booster.softwaremanager.AutoAppManagerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class NotificationBarManager {
	private int progress;
	private int percent;
	private int refreshInterval = 15;
	private double level = 3.9;
	private AutoSupportService service;
	private boolean active = false;
	private boolean paused = false;
	/**
	 * This field is never assigned in this class, so every notification is built with a when value
	 * of 0.
	 */
	private long timestamp = 0;

    private Handler handler;
    /**
     * This value is built during class initialization from AutoApplication.appContext, so that
     * context must already be set before this class is first touched. Appending the package name
     * makes the action specific to this app.
     */
    private final static String closeAction = StringCipher.decrypt("")+ AutoApplication.appContext.getPackageName();
    private final BroadcastReceiver receiver = new ActionReceiver(this);
	private AutoApplication app;

    /**
     * The receiver is registered only on Honeycomb and later, and on older releases nothing is
     * registered. That is why destroy tolerates a failing unregister.
     */
    private NotificationBarManager(AutoSupportService service) {
        this.service = service;
        handler = new BarHandler(this);
        app = ((AutoApplication) this.service.getApplication());
		IntentFilter filter = new IntentFilter();
		filter.addAction(StringCipher.decrypt(""));
		filter.addAction(StringCipher.decrypt(""));
		filter.addAction(StringCipher.decrypt(""));
		filter.addAction(StringCipher.decrypt(""));
        filter.addAction(closeAction);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.service.registerReceiver(receiver, filter);
			if (AdSwitchChecker.isResultAdEnabled(this.service)) {
                // Message code 1 is the only one BarHandler acts on. The handler checks the ad
                // switch a second time after the 500 ms delay, before anything is drawn.
                handler.sendEmptyMessageDelayed(1, 500);
            }
		}
    }

	private static NotificationBarManager instance = null;
    /**
     * Once the manager exists, later calls return it and ignore their argument until destroy
     * clears the field.
     */
    public static NotificationBarManager getInstance(AutoSupportService service) {
        if (instance == null) {
			instance = new NotificationBarManager(service);
        }
        return instance;
    }


    class BarHandler extends Handler {
		final NotificationBarManager outer;

        BarHandler(NotificationBarManager outer) {
            this.outer = outer;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if(AdSwitchChecker.isResultAdEnabled(AutoApplication.appContext)) {
						outer.showNotificationIfSupported();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    class ActionReceiver extends BroadcastReceiver {
		final NotificationBarManager outer;
  
        ActionReceiver(NotificationBarManager a) {  
            outer = a;  
        }  
  
        @Override  
        public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
            // Actions other than the close action update state and then queue a redraw. Each
            // broadcast queues its own message, and every resulting notify uses id 10002, so a
            // later notification replaces the earlier one.
            if (!TextUtils.equals(action, closeAction)) {
                if (action.equals(StringCipher.decrypt(""))) {
                        outer.refreshInterval = intent.getIntExtra(StringCipher.decrypt(""), 0);
						outer.handler.sendEmptyMessageDelayed(1, 500);
                } else if (action.equals(StringCipher.decrypt(""))) {
						outer.progress = intent.getIntExtra(StringCipher.decrypt(""), 0);
						// The raw value is stored here before the loop below shrinks the field.
						AutoApplication.resultCount = outer.progress;
						// Scale the value down until it is at most 100
						if (outer.progress > 0) {
							// Each pass divides by 10 with integer division, so 2500 becomes 250
							// and then 25, while 1000 stops at exactly 100. Zero and negative
							// values skip the loop.
							while (outer.progress > 100)
								outer.reduceProgress(10);
						}
						int current = intent.getIntExtra(StringCipher.decrypt(""), 100);
						int scale = intent.getIntExtra(StringCipher.decrypt(""), 0);
						// The scale check guards the division. Multiplying by 100 first keeps
						// precision, so current 45 over scale 60 gives 4500/60 = 75.
						if (scale > 0) {
							outer.percent = 100 * current / scale;
						}
						int expected = intent.getIntExtra(StringCipher.decrypt(""), 0);
						// The three ranges are brought to one magnitude: 4 stays 4.0, 385 becomes
						// 3.85 and 3850 becomes 3.85. Values below 10, negatives included, are
						// used unchanged.
						if (expected < 1000) {
							if (expected < 10) {
								outer.level = expected / 1.0;
							} else {
								outer.level = expected / 100.0;
							}
						} else {
							outer.level = expected / 1000.0;
						}
						switch (intent.getIntExtra(StringCipher.decrypt(""), BatteryManager.BATTERY_STATUS_UNKNOWN)) {
							case BatteryManager.BATTERY_STATUS_CHARGING:
								outer.active = true;
								break;
							case BatteryManager.BATTERY_STATUS_FULL:
								outer.active = true;
								break;
							default:
								outer.active = false;
								break;
						}
						// The plug type is read only while charging or full, so in every other
						// status paused keeps its previous value. The default extra 1 equals
						// BATTERY_PLUGGED_AC, so a missing extra counts as paused.
						if (outer.active) {
							switch (intent.getIntExtra(StringCipher.decrypt(""), 1)) {
								case BatteryManager.BATTERY_PLUGGED_AC:
									outer.paused = true;
									break;
								case BatteryManager.BATTERY_PLUGGED_USB:
								case BatteryManager.BATTERY_PLUGGED_WIRELESS:
									outer.paused = false;
									break;
								default:
									outer.paused = false;
									break;
							}
						}
						outer.handler.sendEmptyMessageDelayed(1, 500);
                } else if (action.equals(StringCipher.decrypt(""))) {
                        outer.refreshInterval = 15;
						outer.handler.sendEmptyMessageDelayed(1, 500);
                }
            } else {
                // After destroy the instance is null, so the cancel and the analytics event are
                // skipped, but the toggle below is still set to false.
                if (instance != null) {
                    instance.cancelNotification();
					LocationInfoBean lib = new LocationInfoBean(AutoApplication.appContext);
					HashMap<String, String> map = new HashMap<>();
                    map.put(StringCipher.decrypt(""), lib.getLocation());
                    MobclickAgent.onEvent(AutoApplication.appContext, StringCipher.decrypt(""), map);
                }
                SettingsStore.setNotificationToggleEnabled(context, false);
            }
        }  
    }
  
    /**
     * Integer division drops remainders. The divisor must be nonzero, and the caller ignores the
     * return value.
     */
    private int reduceProgress(int nums) {
		progress /= nums;
		return progress;
    }  
  
    private void showNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(service);
		builder.setOngoing(true);
		builder.setPriority(NotificationCompat.PRIORITY_MAX);
		builder.setWhen(timestamp);
		RemoteViews remote = new RemoteViews(service.getPackageName(), R.layout.notification_bar);
		remote.setImageViewResource(R.id.imageView, R.drawable.logo);
		remote.setTextViewText(R.id.optimize_text, service.getResources().getString(R.string.main_text_rubbish_clean_button));
		// Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK, and CLEAR_TASK
		// also clears any existing task. Every button routes through AutoStartActivity and passes
		// the target activity's simple name as an extra.
		Intent mainIntent = new Intent(service, AutoStartActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
				Intent.FLAG_ACTIVITY_NEW_TASK);
		mainIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
		mainIntent.putExtra(StringCipher.decrypt(""), MainActivity.class.getSimpleName());
		// Request codes 1, 2, 3 and 5 must differ because these intents differ only in extras, and
		// PendingIntent matching ignores extras. With one shared code, FLAG_UPDATE_CURRENT would
		// make every button carry the last extras.
		remote.setOnClickPendingIntent(R.id.liner_main,
				PendingIntent.getActivity(service, 1, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT));

		Intent memoryIntent = new Intent(service, AutoStartActivity.class);
		memoryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
				Intent.FLAG_ACTIVITY_NEW_TASK);
		memoryIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
		memoryIntent.putExtra(StringCipher.decrypt(""), AutoBoostActivity.class.getSimpleName());
		remote.setOnClickPendingIntent(R.id.liner_memory_speed,
				PendingIntent.getActivity(service, 2, memoryIntent, PendingIntent.FLAG_UPDATE_CURRENT));

		Intent inviteIntent = new Intent(service, AutoStartActivity.class);
		inviteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
				Intent.FLAG_ACTIVITY_NEW_TASK);
		inviteIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
		inviteIntent.putExtra(StringCipher.decrypt(""), AutoAppManagerActivity.class.getSimpleName());
		remote.setOnClickPendingIntent(R.id.liner_app_manage,
				PendingIntent.getActivity(service, 3, inviteIntent, PendingIntent.FLAG_UPDATE_CURRENT));

		Intent lockIntent = new Intent(service, AutoStartActivity.class);
		lockIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
				Intent.FLAG_ACTIVITY_NEW_TASK);
		lockIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
		lockIntent.putExtra(StringCipher.decrypt(""), AutoJunkCleanActivity.class.getSimpleName());
		remote.setOnClickPendingIntent(R.id.liner_rubbish_clean,
				PendingIntent.getActivity(service, 5, lockIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		// The close button broadcasts the close action handled by the receiver
		Intent closeIntent = new Intent(closeAction);
		remote.setOnClickPendingIntent(R.id.fl_close,
				PendingIntent.getBroadcast(service, 6, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		builder.setContent(remote);
		builder.setSmallIcon(R.drawable.logo);

        Notification notifi = builder.build();
		// Plain assignment replaces every flag the builder set, leaving FLAG_ONGOING_EVENT alone.
		notifi.flags = Notification.FLAG_ONGOING_EVENT;
		NotificationManager notificationManager = (NotificationManager)
				service.getSystemService(StringCipher.decrypt(""));
		// Id 10002 must match cancelNotification so that the close action removes this
		// notification.
		notificationManager.notify(10002, notifi);
    }  
  
    public void cancelNotification() {
		NotificationManager notifyMgr = (NotificationManager)
                service.getSystemService(StringCipher.decrypt(""));
		notifyMgr.cancel(10002);
    }  
  
    public void setNotificationVisible(boolean visible) {
        if (!visible) {
            cancelNotification();
        } else {
            // This posts on API 11 and later, but showNotificationIfSupported draws only above API
            // 14. On 11 to 14 the message runs without effect.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                handler.sendEmptyMessageDelayed(1, 500);
            }

        }
    }  
  
    public void showNotificationIfSupported() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			try{
                showNotification();
			}catch (Exception e){
				e.printStackTrace();
			}

        }
    }  
  
    public void destroy() {
        // Clearing the field first makes a later close broadcast skip its cancel and event, and
        // lets getInstance build a fresh manager.
        instance = null;
        cancelNotification();
        try {
			service.unregisterReceiver(receiver);
        } catch (Exception ignored) {

        }
    }
}
