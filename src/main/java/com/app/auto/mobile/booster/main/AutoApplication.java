/*
 * Sets up the application process at startup: it stores itself and its context in static fields,
 * then starts the ad, analytics and event-logging SDKs, records a first-run time and starts a
 * background notification service. Ad syncing runs only in the main process, the one whose name
 * matches the package name. The Google Analytics tracker is created once by getTracker, which both
 * onCreate and trackScreen use. The static getInstance and getContext return null until onCreate
 * has assigned them.
 */
package com.app.auto.mobile.booster.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.edffgl.config.AdsInitializer;
import com.app.auto.autoads.edffgl.config.GlobalConfig;
import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.autoads.igeil.config.DataReporter;
import com.app.auto.autoads.igeil.config.SyncManager;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.event.Filler;
import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;
import com.app.auto.mobile.booster.commfg.util.CacheBean;
import com.app.auto.mobile.booster.commfg.util.AppUtils;
import com.app.auto.mobile.booster.commfg.util.LocationHolder;
import com.app.auto.mobile.booster.commfg.util.FormatUtils;
import com.app.auto.mobile.booster.desktp.AutoNotifyBkgService;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AutoApplication extends MultiDexApplication {
    /**
     * Decrypted once, when the class is initialized, so every reader shares the same value.
     */
    public static final String lookupKey = StringCipher.decrypt("");

    public static Context appContext;

    public static int launchCount = 0;

    public static boolean initialized;

    public static String currentProcess;

    /**
     * 手机中正在运行的进程.
     */
    public static ArrayList<RunningProcessBean> runningProcesses;

    public static int resultCount;

    private long lastShowTime = 0;
    private long lastCheckTime = 0;
    private long delay = 3000L;
    /**
     * If no location is stored yet, a report goes out first and the sync is held back 500 ms on a
     * Handler; otherwise the sync starts at once. The settings flag and the installed-app cache
     * are updated right away in both cases, before a delayed sync runs.
     */
    private static void initAds(Context context) {
        String area = new LocationInfoBean(context).readLocation();
        if (FormatUtils.isEmpty(area)) {
            DataReporter.getInstance(context).report();
            // A Handler with no arguments binds to the current thread's Looper; this method is
            // only called from onCreate on the main thread, which has one.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncManager.getInstance(context, context.getApplicationContext().getClass().getSimpleName()).startSync();
                }
            }, 500);
        } else {
            SyncManager.getInstance(context, context.getApplicationContext().getClass().getSimpleName()).startSync();
        }
        SettingsStore.setBooleanA(context, false);
        AppUtils.cacheInstalledApps(context);
    }

    public static void postEvent() {
        EventBus.getDefault().post(new Filler());
    }

    public static AutoApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static AutoApplication instance;

    private boolean dirty;

    private Set processNames;

    /**
     * The same mutable map is handed out to every caller, with no synchronization, so all callers
     * share its changes.
     */
    private Map<String, List<CacheBean>> cacheMap = new java.util.HashMap<>();

    private HashSet processSet;

    /**
     * Catching NoClassDefFoundError lets startup continue if the analytics classes are missing at
     * runtime.
     */
    private void initUmeng() {
        try {
            MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.setDebugMode(false);
            MobclickAgent.setCatchUncaughtExceptions(true);
            MobclickAgent.enableEncrypt(false);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public synchronized void trackScreen(String name) {
        Tracker t = getTracker();
        if (t != null) {
            t.setScreenName(name);
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void setList(List list) {
    }

    private boolean adsReady;

    public void setAdsReady(boolean t) {
        adsReady = t;
    }

    private Tracker tracker;

    /**
     * Reads the install time from PackageManager and returns 0 if the package lookup fails.
     */
    public long getFirstInstallTime() {
        long t = 0;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            t = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return t;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences(getContext().getPackageName() + StringCipher.decrypt(""), Context.MODE_PRIVATE);
    }

    public Map<String, List<CacheBean>> getCacheMap() {
        return cacheMap;
    }

    /**
     * Created lazily on first call; this method is not synchronized.
     */
    public HashSet getProcessSet() {
        if (processSet == null) {
            processSet = new HashSet();
        }
        return processSet;
    }

    public Set getProcessNames() {
        return processNames;
    }

    /**
     * Synchronized so that concurrent first calls build a single tracker; the local dispatch
     * period is 1800 seconds, so hits are batched for 30 minutes.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.setLocalDispatchPeriod(1800);
            tracker = analytics.newTracker(StringCipher.decrypt(""));

            tracker.enableAdvertisingIdCollection(true);
            tracker.enableAutoActivityTracking(true);
            tracker.enableExceptionReporting(true);

        }
        return tracker;
    }

    public static int pendingCount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // Application.onCreate runs in every process of the app, so this check, which ignores
        // case, keeps ad syncing to the main process only.
        String currentProcessName = AppUtils.getCurrentProcessName(appContext);
        String packageName = AppUtils.getAppPackageName();
        if (currentProcessName.equalsIgnoreCase(packageName)) {
            initAds(appContext);
        }

        initialized = false;

        runningProcesses = null;
        initUmeng();
        LocationHolder.init(this);
        // Called here for its side effect, so the tracker and its automatic activity tracking
        // exist from startup.
        getTracker();
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AppEventsLogger.activateApp(this);

        MobileAds.initialize(appContext, GlobalConfig.admobAppId);
        MobileAds.setAppMuted(true);
        MobileAds.setAppVolume(0.5f);

        AdsInitializer.initialize(this);

        // Written only while the stored value is 0, so later launches keep the first value.
        if (SettingsStore.getInstallTime(appContext) == 0) {
            long currentTime = System.currentTimeMillis();
            SettingsStore.setInstallTime(appContext, currentTime);
        }

        // Unlike initAds, this runs in every process that starts.
        Intent intent = new Intent(appContext, AutoNotifyBkgService.class);
        startService(intent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
