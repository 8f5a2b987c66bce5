/*
 * Serves as the launch screen. onCreate reads a source key and a target activity name from the
 * starting intent, logs an analytics event, starts the background services and ad preloads, then
 * hands off to a polling handler. The handler checks the keyguard every 200 ms. Once the device is
 * unlocked it waits one more second and then either routes straight to the target or first tries
 * to show a cached ad; after sixty seconds of waiting it routes anyway. source and targetClassName
 * are read only when the delayed steps fire, so onNewIntent can change where a pending route goes,
 * and onDestroy cancels pending messages and releases both ad slots.
 */
package com.app.auto.mobile.booster.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.igeil.manager.AdManager;
import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.autoads.igeil.service.AdCacheService;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.boost.AutoBoostActivity;
import com.app.auto.mobile.booster.commfg.AutoCleanLocalService;
import com.app.auto.mobile.booster.commfg.AutoQuickFinishActivity;
import com.app.auto.mobile.booster.commfg.AutoSupportService;
import com.app.auto.mobile.booster.commfg.BaseActivity;
import com.app.auto.mobile.booster.commfg.util.AppUtils;
import com.app.auto.mobile.booster.jfgsd.AutoJunkCleanActivity;
import com.app.auto.mobile.booster.lock.LockStateHelper;
import com.app.auto.mobile.booster.lock.unlock.AutoUnLockFinishActivity;
import com.app.auto.mobile.booster.outer.AutoAppCleanFinishActivity;
import com.app.auto.mobile.booster.softwaremanager.AutoAppManagerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Launch Activity
 */
public class AutoStartActivity extends BaseActivity {

    /**
     * Passed to trackScreen in onResume as the screen name.
     */
    private static final String TAG = AutoStartActivity.class.getSimpleName();
    /**
     * Created in onCreate before any path that can reach routeToTarget; every analytics event in
     * routing reads its location, so routing before onCreate would dereference null.
     */
    private LocationInfoBean locationInfo;

    // Intent参数
    private String source;
    /**
     * Compared against getSimpleName results, so a match needs the bare class name with no package
     * prefix.
     */
    private String targetClassName;

    // 启动条件检查
    private int pendingCount = 0;
    /**
     * Wall-clock time at which keyguard polling began; the handler routes without further waiting
     * once more than 60000 ms have passed since this value.
     */
    private long startTime;
    /**
     * Created in startServices and cleared to null in onDestroy, after which no queued poll or
     * navigation can run.
     */
    private Handler handler;

    /**
     * Lets onPause write its preference once per activity instance.
     */
    private boolean firstPause = true;

    // 协议同意相关
    private LinearLayout privacyConfirmLayout;

    // Ad
    private ViewGroup adBannerContainer;

    /**
     * Picks the next screen in two levels: source is matched against the known keys, then
     * targetClassName against simple class names. Each matched branch sends an analytics event
     * with the location, starts that activity and finishes this one. An unmatched target starts
     * MainActivity with no flags or extras, and a null source matches no key and falls to the last
     * branch.
     */
    private void routeToTarget() {
        if (StringCipher.decrypt("").equals(source)) {
            if (MainActivity.class.getSimpleName().equals(targetClassName)) {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringCipher.decrypt(""), locationInfo.getLocation());
                MobclickAgent.onEvent(AutoStartActivity.this, StringCipher.decrypt(""), map);
                Intent mainIntent = new Intent(this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes the activities already in the task before
                // MainActivity starts, so Back does not return to older screens; the other
                // branches use SINGLE_TOP, which reuses an instance already on top instead of
                // stacking a new one.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                startActivity(mainIntent);
                AutoStartActivity.this.finish();
            } else if (AutoBoostActivity.class.getSimpleName().equals(targetClassName)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringCipher.decrypt(""), locationInfo.getLocation());
                MobclickAgent.onEvent(AutoStartActivity.this, StringCipher.decrypt(""), map);
                Intent mainIntent = new Intent(this, AutoBoostActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                startActivity(mainIntent);
                AutoStartActivity.this.finish();
            } else if (AutoJunkCleanActivity.class.getSimpleName().equals(targetClassName)) {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringCipher.decrypt(""), locationInfo.getLocation());
                MobclickAgent.onEvent(AutoStartActivity.this, StringCipher.decrypt(""), map);
                Intent mainIntent = new Intent(this, AutoJunkCleanActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                startActivity(mainIntent);
                AutoStartActivity.this.finish();
            } else if (AutoAppManagerActivity.class.getSimpleName().equals(targetClassName)) {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringCipher.decrypt(""), locationInfo.getLocation());
                MobclickAgent.onEvent(AutoStartActivity.this, StringCipher.decrypt(""), map);
                Intent mainIntent = new Intent(this, AutoAppManagerActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                startActivity(mainIntent);
                AutoStartActivity.this.finish();
            } else if (MainActivity.class.getSimpleName().equals(targetClassName)) {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringCipher.decrypt(""), locationInfo.getLocation());
                MobclickAgent.onEvent(AutoStartActivity.this, StringCipher.decrypt(""), map);
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                startActivity(mainIntent);
                AutoStartActivity.this.finish();
            } else {
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
                AutoStartActivity.this.finish();
            }
        } else if (StringCipher.decrypt("").equals(source)) {
            if (AutoBoostActivity.class.getSimpleName().equals(targetClassName)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringCipher.decrypt(""), locationInfo.getLocation());
                MobclickAgent.onEvent(AutoStartActivity.this, StringCipher.decrypt(""), map);
                Intent mainIntent = new Intent(this, AutoBoostActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                startActivity(mainIntent);
                AutoStartActivity.this.finish();
            } else if (AutoJunkCleanActivity.class.getSimpleName().equals(targetClassName)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringCipher.decrypt(""), locationInfo.getLocation());
                MobclickAgent.onEvent(AutoStartActivity.this, StringCipher.decrypt(""), map);
                Intent mainIntent = new Intent(this, AutoJunkCleanActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                startActivity(mainIntent);
                AutoStartActivity.this.finish();
            } else if (AutoAppManagerActivity.class.getSimpleName().equals(targetClassName)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringCipher.decrypt(""), locationInfo.getLocation());
                MobclickAgent.onEvent(AutoStartActivity.this, StringCipher.decrypt(""), map);
                Intent mainIntent = new Intent(this, AutoAppManagerActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                startActivity(mainIntent);
                AutoStartActivity.this.finish();
            } else if (MainActivity.class.getSimpleName().equals(targetClassName)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringCipher.decrypt(""), locationInfo.getLocation());
                MobclickAgent.onEvent(AutoStartActivity.this, StringCipher.decrypt(""), map);
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                startActivity(mainIntent);
                AutoStartActivity.this.finish();
            } else {
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
                AutoStartActivity.this.finish();
            }
        } else if (StringCipher.decrypt("").equals(source)) {
            // The finish screens get a fixed boolean true and, for two of them, a fixed int. The
            // lock and quick branches also forward a string extra read from the current intent,
            // which onNewIntent may have replaced.
            if (AutoUnLockFinishActivity.class.getSimpleName().equals(targetClassName)) {
                Intent lockIntent = new Intent(this, AutoUnLockFinishActivity.class);
                lockIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                lockIntent.putExtra(StringCipher.decrypt(""), true);
                lockIntent.putExtra(StringCipher.decrypt(""), getIntent().getStringExtra(StringCipher.decrypt("")));
                lockIntent.putExtra(StringCipher.decrypt(""), 9);
                startActivity(lockIntent);
                finish();
            } else if (AutoAppCleanFinishActivity.class.getSimpleName().equals(targetClassName)) {
                Intent cleanIntent = new Intent(this, AutoAppCleanFinishActivity.class);
                cleanIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                cleanIntent.putExtra(StringCipher.decrypt(""), true);
                cleanIntent.putExtra(StringCipher.decrypt(""), 8);
                startActivity(cleanIntent);
                finish();
            } else if (AutoQuickFinishActivity.class.getSimpleName().equals(targetClassName)) {
                Intent quickIntent = new Intent(this, AutoQuickFinishActivity.class);
                quickIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                quickIntent.putExtra(StringCipher.decrypt(""), getIntent().getStringExtra(StringCipher.decrypt("")));
                quickIntent.putExtra(StringCipher.decrypt(""), true);
                startActivity(quickIntent);
                finish();
            } else {
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
                AutoStartActivity.this.finish();
            }
        } else if ("".equals(source)) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            AutoStartActivity.this.finish();
        } else {
            // Any other source, null included, logs an event and opens MainActivity with default
            // launch flags.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(StringCipher.decrypt(""), locationInfo.getLocation());
            MobclickAgent.onEvent(AutoStartActivity.this, StringCipher.decrypt(""), map);
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            AutoStartActivity.this.finish();
        }
    }

    /**
     * Called once from onCreate. It starts the two services, requests ad slot 10 ahead of its use
     * in scheduleNavigation, and then starts the keyguard poll.
     */
    private void startServices() {
        Intent supportIntent = new Intent(this, AutoSupportService.class);
        // The launch counter is set before the support service starts, so the service sees the
        // value 1 from its first start.
        AutoApplication.launchCount = 1;
        startService(supportIntent);

        // 启动本地清理
        startService(new Intent(this, AutoCleanLocalService.class));

        // Ad
        AdCacheService.loadAd(10);

        // The home-screen shortcut is requested only when the boost ad switch is on; the helper's
        // name says it runs once.
        if (AdSwitchChecker.isBoostAdEnabled(this)) {
            AppUtils.createShortcutOnce(this);
        }

        // 初始化handler
        startTime = System.currentTimeMillis();
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // because onCreate calls this method.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                long nowTime = System.currentTimeMillis();
                // 超过一分钟不再等待解锁，直接跳转
                if (startTime != 0 && nowTime - startTime > 60 * 1000) {
                    AutoStartActivity.this.handler.removeCallbacksAndMessages(null);
                    routeToTarget();
                } else if (LockStateHelper.isKeyguardLocked(getApplicationContext())) {
                    // While locked, the handler re-queues itself with code 1 every 200 ms. Each
                    // message is handled the same way whatever its code.
                    handler.sendEmptyMessageDelayed(1, 200);
                } else {
                    // Clearing the queue before scheduling drops any leftover poll messages, so
                    // only the one navigation runnable stays pending.
                    AutoStartActivity.this.handler.removeCallbacksAndMessages(null);
                    scheduleNavigation();
                }
            }
        };
        // 200 is the message code, not a delay. The first check runs as soon as the main looper is
        // free.
        handler.sendEmptyMessage(200);
    }

    /**
     * Runs one second after unlock. It needs handler to be non-null, which holds between
     * startServices and onDestroy.
     */
    private void scheduleNavigation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips routing if the activity is already finishing, for example after
                // routeToTarget ran on recreation.
                if (!isFinishing()) {
                    if (!TextUtils.isEmpty(source)) {
                        routeToTarget();
                    } else {
                        // 广告未展示时直接跳转
                        if (!AdCacheService.showAd(10,
                                getApplicationContext(), new AdManager.ClickListener() {
                            @Override
                            public void onClick() {
                                routeToTarget();
                            }
                        })) {
                            routeToTarget();
                        }
                    }
                }
            }
        }, 1000);
    }

    /**
     * Order matters: locationInfo must exist before the recreation branch can route, and source
     * must be read before startServices schedules anything that consults it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 预加载Banner
        AdCacheService.loadAd(32);

        setContentView(R.layout.activity_launcher);
        adBannerContainer = (ViewGroup) findViewById(R.id.adbanner_container);

        locationInfo = new LocationInfoBean(this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringCipher.decrypt(""), locationInfo.getLocation());
        MobclickAgent.onEvent(AutoStartActivity.this, StringCipher.decrypt(""), map);

        source = getIntent().getStringExtra(StringCipher.decrypt(""));
        targetClassName = getIntent().getStringExtra(StringCipher.decrypt(""));

        // 处理重建
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString(StringCipher.decrypt(""));
            if (!TextUtils.isEmpty(state) && state.equals(StringCipher.decrypt(""))) {
                routeToTarget();
            }
        }

        // 记录时间
        if (StringCipher.decrypt("").equals(source)) {
            AppUtils.saveTimestamp(getApplicationContext(), System.currentTimeMillis());
        }

        // 协议弹窗
        privacyConfirmLayout = (LinearLayout) findViewById(R.id.ll_private_policy_confirm);
        // The privacy confirmation layout is always hidden here, so this screen never shows it.
        privacyConfirmLayout.setVisibility(View.GONE);

        // 启动服务
        startServices();

        try {
            // A random number is appended to the message, so consecutive log lines differ.
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every callback and message stops a pending poll or navigation from calling
        // routeToTarget on a destroyed activity.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Releases the two slots this activity requested, 10 in startServices and 32 in onCreate.
        AdCacheService.release(10);
        AdCacheService.release(32);

        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the extra forwarded in routeToTarget,
        // return the new intent rather than the original.
        setIntent(intent);
        source = getIntent().getStringExtra(StringCipher.decrypt(""));
        targetClassName = getIntent().getStringExtra(StringCipher.decrypt(""));

        // 更新时间
        if (StringCipher.decrypt("").equals(source)) {
            AppUtils.saveTimestamp(getApplicationContext(), System.currentTimeMillis());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the first pause of this instance writes false to the preference; later pauses
        // change nothing.
        if (firstPause) {
            AppUtils.putPreference(this, StringCipher.decrypt(""), StringCipher.decrypt(""), false);
            firstPause = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Ad
        AdCacheService.showAdIn(32, adBannerContainer);

        // 统计
        AutoApplication.instance.trackScreen(TAG);

        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the marker that onCreate checks on recreation to decide whether to route at once.
        outState.putString(StringCipher.decrypt(""), StringCipher.decrypt(""));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
