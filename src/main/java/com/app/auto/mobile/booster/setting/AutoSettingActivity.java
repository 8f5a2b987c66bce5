/*
 * Presents the settings screen. initViews reads each persisted flag, mostly from SettingsStore, to
 * pick an on or off image for each switch, and shows or hides each switch row according to a mode
 * value from AdSwitchChecker. Every tap goes through one onClick. For a switch, it flips the
 * in-memory boolean, redraws the image and writes the new value back to SettingsStore, sometimes
 * with a side effect such as posting a Toggle event, adding or removing a shortcut, or
 * initialising LockManager. Other rows open the about screen, activities built from StringCipher
 * strings and AppUtils URIs, or an email chooser. MobclickAgent events record the screen and each
 * main switch change.
 */
package com.app.auto.mobile.booster.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.BaseActivity;
import com.app.auto.mobile.booster.commfg.event.Toggle;
import com.app.auto.mobile.booster.commfg.util.AppUtils;
import com.app.auto.mobile.booster.lock.manager.LockManager;
import com.app.auto.mobile.booster.main.AdSwitchChecker;
import com.app.auto.mobile.booster.main.AutoApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AutoSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The simple class name is passed to trackScreen in onCreate, so the screen is reported under
     * this activity's name.
     */
    private static final String TAG = AutoSettingActivity.class.getSimpleName();

    private LinearLayout titleLayout;
    private RelativeLayout markLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout aboutLayout;
    private TextView versionText;
    private ImageView mainSwitch;
    private ImageView notificationSwitch;
    private ImageView unlockSwitch;
    private ImageView shortcutSwitch;
    private ImageView appCleanSwitch;

    /**
     * mainSwitchOn, notificationEnabled, unlockEnabled and shortcutEnabled mirror stored settings;
     * initViews overwrites these initial values from SettingsStore before any click can toggle
     * them, so the first tap flips the real stored state.
     */
    private boolean mainSwitchOn = false;
    private boolean notificationEnabled = true; // 默认为true
    private boolean unusedFlag = false; // 未使用的标志
    private boolean unlockEnabled = false;
    private boolean shortcutEnabled = false; // 默认为false
    private LocationInfoBean locationInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must be created before initViews runs, because initViews ends by reading
        // locationInfo.getLocation() for the analytics event; onClick reuses the same instance for
        // the main switch event.
        locationInfo = new LocationInfoBean(this);
        initViews();
        // Runs after the views are built and the first analytics event has been sent.
        AutoApplication.instance.trackScreen(TAG);
    }

    /**
     * Binds every clickable row and switch to this activity's onClick, then sets each switch image
     * and row visibility from the stored state, and finally reports one MobclickAgent event
     * carrying the location.
     */
    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        titleLayout.setOnClickListener(this);
        markLayout = (RelativeLayout) findViewById(R.id.rl_mark);
        markLayout.setOnClickListener(this);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rl_feedback);
        feedbackLayout.setOnClickListener(this);
        aboutLayout = (RelativeLayout) findViewById(R.id.rl_about);
        aboutLayout.setOnClickListener(this);
        privacyLayout = (RelativeLayout) findViewById(R.id.rl_privacy);
        privacyLayout.setOnClickListener(this);
        mainSwitch = (ImageView) findViewById(R.id.img_off_on);
        mainSwitch.setOnClickListener(this);
        unlockSwitch = (ImageView) findViewById(R.id.img_unlock_off_on);
        unlockSwitch.setOnClickListener(this);
        appCleanSwitch = (ImageView) findViewById(R.id.f1_appclean_img_off_on);
        appCleanSwitch.setOnClickListener(this);

        versionText = (TextView) findViewById(R.id.tv_version);
        versionText.setText(AppUtils.getVersionName());

        // 主开关
        mainSwitchOn = SettingsStore.isLockScreenEnabled(this);
        // The same pattern repeats for each switch: the stored boolean selects switch_on or
        // switch_off, so the image matches the state that onClick will flip next.
        if (mainSwitchOn) {
            mainSwitch.setImageResource(R.drawable.switch_on);
        } else {
            mainSwitch.setImageResource(R.drawable.switch_off);
        }
        // 通知栏开关
        notificationSwitch = (ImageView) findViewById(R.id.img_notification_off_on);
        notificationSwitch.setOnClickListener(this);
        // The field's initial true is replaced here by the stored value, so a stored false shows
        // switch_off and makes the first tap turn notifications on.
        notificationEnabled = SettingsStore.isNotificationToggleEnabled(this);
        if (notificationEnabled) {
            notificationSwitch.setImageResource(R.drawable.switch_on);
        } else {
            notificationSwitch.setImageResource(R.drawable.switch_off);
        }
        // 桌面快捷方式开关
        shortcutSwitch = (ImageView) findViewById(R.id.img_short_off_on);
        shortcutSwitch.setOnClickListener(this);
        shortcutEnabled = SettingsStore.isShortcutEnabled(this);
        if (shortcutEnabled) {
            shortcutSwitch.setImageResource(R.drawable.switch_on);
        } else {
            shortcutSwitch.setImageResource(R.drawable.switch_off);
        }
        // app清理开关
        if (AdSwitchChecker.isNotifyAdEnabled(getApplicationContext())) {
            appCleanSwitch.setImageResource(R.drawable.switch_on);
        } else {
            appCleanSwitch.setImageResource(R.drawable.switch_off);
        }
        // 解锁开关
        unlockEnabled = SettingsStore.isUnlockEnabled(this);
        if (unlockEnabled) {
            unlockSwitch.setImageResource(R.drawable.switch_on);
        } else {
            unlockSwitch.setImageResource(R.drawable.switch_off);
        }


        // 通知栏隐藏或者显示

        if (AdSwitchChecker.getResultAdMode(this) == 2) {
            ((RelativeLayout) findViewById(R.id.rl_notification_on_off)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) findViewById(R.id.rl_notification_on_off)).setVisibility(View.GONE);
        }
        // 解锁隐藏或者显示
        if (AdSwitchChecker.getJunkAdMode(this) == 2) {
            ((RelativeLayout) findViewById(R.id.rl_unlock_on_off)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) findViewById(R.id.rl_unlock_on_off)).setVisibility(View.GONE);
        }
        // 快捷方式隐藏或者显示
        if (AdSwitchChecker.getBoostAdMode(this) == 2) {
            ((RelativeLayout) findViewById(R.id.rl_short_cut_on_off)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) findViewById(R.id.rl_short_cut_on_off)).setVisibility(View.GONE);
        }
        // 充电加速隐藏或者显示
        if (AdSwitchChecker.getLockAdMode(this) == 2) {
            ((RelativeLayout) findViewById(R.id.rl_boost_charge_on_off)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) findViewById(R.id.rl_boost_charge_on_off)).setVisibility(View.GONE);
        }
        // app清理隐藏或者显示
        if (AdSwitchChecker.getNotifyAdMode(this) == 2) {
            ((RelativeLayout) findViewById(R.id.rl_apk_clean_on_off)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) findViewById(R.id.rl_apk_clean_on_off)).setVisibility(View.GONE);
        }

        // The map key and the event name both come from StringCipher, and the value is the
        // location from locationInfo; this event is sent each time the screen is created.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringCipher.decrypt(""), locationInfo.getLocation());
        MobclickAgent.onEvent(AutoSettingActivity.this, StringCipher.decrypt(""), hashMap);
    }

    /**
     * Dispatches on the view id. Each switch case flips its boolean first, so the image, any
     * posted event and the stored value all use the new state.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_title:
                finish();
                break;
            case R.id.img_notification_off_on:
                // Example: if notificationEnabled was true, it becomes false, the image changes to
                // switch_off, a Toggle carrying false is posted and false is saved.
                notificationEnabled = !notificationEnabled;
                if (notificationEnabled) {
                    notificationSwitch.setImageResource(R.drawable.switch_on);
                } else {
                    notificationSwitch.setImageResource(R.drawable.switch_off);
                }
                // Other components learn the new notification state from this Toggle on the
                // default EventBus; SettingsStore is written by the call after the post.
                Toggle toggle = new Toggle();
                toggle.setEnabled(notificationEnabled);
                EventBus.getDefault().post(toggle);
                SettingsStore.setNotificationToggleEnabled(this, notificationEnabled);
                break;
            case R.id.img_short_off_on:
                shortcutEnabled = !shortcutEnabled;
                if (shortcutEnabled) {
                    shortcutSwitch.setImageResource(R.drawable.switch_on);
                    // Turning the switch on calls createShortcutOnce, and turning it off calls
                    // sendShortcutBroadcast; the new flag is stored in both branches.
                    AppUtils.createShortcutOnce(this);
                } else {
                    shortcutSwitch.setImageResource(R.drawable.switch_off);
                    AppUtils.sendShortcutBroadcast(this);
                }
                // Store the state of the shortcut switch
                SettingsStore.setShortcutEnabled(this, shortcutEnabled);
                break;

            case R.id.img_unlock_off_on:
                unlockEnabled = !unlockEnabled;
                if (unlockEnabled) {
                    unlockSwitch.setImageResource(R.drawable.switch_on);
                } else {
                    unlockSwitch.setImageResource(R.drawable.switch_off);
                }
                // Only the image and the stored flag change here; nothing else is notified.
                SettingsStore.setUnlockEnabled(this, unlockEnabled);
                break;
            case R.id.rl_mark:
                // First tries an intent for a specific component named by StringCipher strings,
                // with a URI built from this package name. If startActivity throws, for example
                // ActivityNotFoundException when that component is not installed, the catch
                // retries with the same action and URI but no class, so the system picks the
                // handler.
                try {
                    intent = new Intent(
                            StringCipher.decrypt(""),
                            AppUtils.buildUri(getApplicationContext().getPackageName()));
                    intent.setClassName(
                            StringCipher.decrypt(""),
                            StringCipher.decrypt(""));
                    startActivity(intent);
                    System.gc();
                } catch (Exception e) {
                    intent = new Intent(StringCipher.decrypt(""),
                            AppUtils.buildUri(getApplicationContext().getPackageName()));
                    startActivity(intent);
                }

                break;
            case R.id.rl_privacy:
                // The URI comes from AppUtils.getLocaleUri; any exception while starting it is
                // swallowed, so the tap does nothing when no activity can handle it.
                try {
                    intent = new Intent(StringCipher.decrypt(""),
                            AppUtils.getLocaleUri(this));
                    startActivity(intent);
                    System.gc();

                } catch (Exception e) {

                }
                break;

            case R.id.rl_feedback:
                // The action, each extra key and value, the one-element array extra and the MIME
                // type all come from StringCipher or are literals; createChooser lets the user
                // pick the app, under the title chose_the_software_to_send_email.
                final Intent emailIntent = new Intent(StringCipher.decrypt(""));

                emailIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                emailIntent.putExtra(StringCipher.decrypt(""), "");
                emailIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                emailIntent.putExtra(StringCipher.decrypt(""), new String[]{StringCipher.decrypt("")});
                emailIntent.putExtra(StringCipher.decrypt(""), "");

                emailIntent.setType(StringCipher.decrypt(""));

                startActivity(Intent.createChooser(emailIntent, getString(R.string.chose_the_software_to_send_email)));
                break;
            case R.id.rl_about:
                intent = new Intent(this, AutoAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.img_off_on:
                // Turning the lock screen on stores true and then initialises LockManager; turning
                // it off only stores false and does no matching teardown here.
                mainSwitchOn = !mainSwitchOn;
                if (mainSwitchOn) {
                    mainSwitch.setImageResource(R.drawable.switch_on);
                    SettingsStore.setLockScreenEnabled(this, true);

                    LockManager.getInstance().init(this);
                } else {
                    mainSwitch.setImageResource(R.drawable.switch_off);
                    SettingsStore.setLockScreenEnabled(this, false);
                }
                // The event carries the location and the new state as the text "true" or "false"
                // from String.valueOf.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(StringCipher.decrypt(""), locationInfo.getLocation());
                hashMap.put(StringCipher.decrypt(""), String.valueOf(mainSwitchOn));
                MobclickAgent.onEvent(AutoSettingActivity.this, StringCipher.decrypt(""), hashMap);
                break;
            case R.id.f1_appclean_img_off_on:
                // The new value is the negation of the stored flag, read fresh on each tap: a
                // stored false gives true, shows switch_on and stores true.
                boolean appCleanEnabled = !SettingsStore.isApkCleanTipEnabled(getApplicationContext());
                if (appCleanEnabled) {
                    appCleanSwitch.setImageResource(R.drawable.switch_on);
                } else {
                    appCleanSwitch.setImageResource(R.drawable.switch_off);
                }
                SettingsStore.setApkCleanTipEnabled(AutoSettingActivity.this, appCleanEnabled);
                break;
        }
    }
}
