/*
 * Home screen with entries to junk clean, boost, app manager and settings, a pulsing animated view
 * and a main ad. The ad in slot 1 is pushed into its container once a second while the activity is
 * resumed. Each resume may also show a promo dialog for the first placement in mode 2 whose user
 * setting is still off; its apply button turns that setting on. When no dialog is left showing,
 * and also whenever one is dismissed, the lock screen guide may open.
 */
package com.app.auto.mobile.booster.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.autoads.igeil.service.AdCacheService;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.boost.AutoBoostActivity;
import com.app.auto.mobile.booster.commfg.BaseActivity;
import com.app.auto.mobile.booster.commfg.event.Toggle;
import com.app.auto.mobile.booster.commfg.util.AppUtils;
import com.app.auto.mobile.booster.commfg.util.SystemInfo;
import com.app.auto.mobile.booster.jfgsd.AutoJunkCleanActivity;
import com.app.auto.mobile.booster.lock.manager.LockManager;
import com.app.auto.mobile.booster.setting.AutoSettingActivity;
import com.app.auto.mobile.booster.softwaremanager.AutoAppManagerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ScrollView scrollView;
    private FrameLayout adContainer;
    private MainAnimationView animationView;
    private TextView settingEntryView;
    private TextView scoreText;

    // Refreshes the main ad once a second while the activity is alive
    private Runnable adRefreshTask = new Runnable() {
        public void run() {
            AdCacheService.showAdIn(1, adContainer);
            if (!isFinishing()) {
                adContainer.postDelayed(this, 1000);
            }
        }
    };

    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        settingEntryView = (TextView) findViewById(R.id.setting_entry);
        scoreText = (TextView) findViewById(R.id.tv_score);
        settingEntryView.setOnClickListener(this);
        adContainer = (FrameLayout) findViewById(R.id.advertisement);
        animationView = (MainAnimationView) findViewById(R.id.main_ani_view);
        animationView.setOnClickListener(this);
        findViewById(R.id.fl_junk_clean_upper).setOnClickListener(this);
        findViewById(R.id.fl_phone_boost).setOnClickListener(this);
        findViewById(R.id.fl_app_manager).setOnClickListener(this);
    }

    /**
     * Stores the type in promoType, which the apply button reads later. Type 1 keeps the layout's
     * default texts, and only type 2 changes the icon.
     */
    private void setupPromoContent(View dialogView, int type) {
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.dio_del);
        TextView titleView = (TextView) dialogView.findViewById(R.id.tv_top);
        TextView descView = (TextView) dialogView.findViewById(R.id.tv_below);

        switch (type) {
            case 1:
                promoType = 1;
                break;
            case 2:
                promoType = 2;
                closeButton.setImageResource(R.drawable.quickicon);
                titleView.setText(R.string.setting_shortcut_title);
                descView.setText(R.string.setting_enable_shortcut_desc);
                break;
            case 3:
                promoType = 3;
                titleView.setText(R.string.setting_unlock_title);
                descView.setText(R.string.setting_enable_unlock_desc2);
                break;
            case 4:
                promoType = 4;
                titleView.setText(R.string.setting_notification_toggle_title);
                descView.setText(R.string.setting_notification_toggle);
                break;
            case 5:
                promoType = 5;
                titleView.setText(R.string.apkclean_tip_title);
                descView.setText(R.string.apkclean_tip_des);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the lock guide when either the lock or the junk placement is enabled, whatever the
     * lock feature's current state.
     */
    private void openLockScreenSetting() {
        if (AdSwitchChecker.isLockAdEnabled(getApplicationContext()) || AdSwitchChecker.isJunkAdEnabled(getApplicationContext())) {
            LockManager.getInstance().showGuide(this);
        }
    }

    /**
     * Reused across resumes; it stays null until the first call to showPromoDialog.
     */
    private Dialog promoDialog;
    /**
     * Starts at 0, which no apply branch handles, and then keeps the last type set until another
     * promo replaces it.
     */
    private int promoType = 0;

    /**
     * Does nothing while a promo is already showing. Priority is junk, lock, notify, boost, then
     * result. When nothing qualifies, a Dialog object is still created but never shown, so
     * onResume finds it not showing.
     */
    private void showPromoDialog() {
        if (promoDialog == null || !promoDialog.isShowing()) {
            promoDialog = new Dialog(this, R.style.dialog);
            promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View dialogView = null;

            // Example: junk mode 2 with unlock off wins even if the lock placement also qualifies.
            if (AdSwitchChecker.getJunkAdMode(getApplicationContext()) == 2 && !SettingsStore.isUnlockEnabled(getApplicationContext())) {
                dialogView = LayoutInflater.from(this).inflate(R.layout.diolog, null);
                setupPromoContent(dialogView, 3);
            } else if (AdSwitchChecker.getLockAdMode(getApplicationContext()) == 2 && !SettingsStore.isLockScreenEnabled(getApplicationContext())) {
                dialogView = LayoutInflater.from(this).inflate(R.layout.diolog, null);
                setupPromoContent(dialogView, 1);
            } else if (AdSwitchChecker.getNotifyAdMode(getApplicationContext()) == 2 && !SettingsStore.isApkCleanTipEnabled(getApplicationContext())) {
                dialogView = LayoutInflater.from(this).inflate(R.layout.diolog, null);
                setupPromoContent(dialogView, 5);
            } else if (AdSwitchChecker.getBoostAdMode(getApplicationContext()) == 2 && !SettingsStore.isShortcutEnabled(getApplicationContext())) {
                dialogView = LayoutInflater.from(this).inflate(R.layout.diolog, null);
                setupPromoContent(dialogView, 2);
            } else if (AdSwitchChecker.getResultAdMode(getApplicationContext()) == 2 && !SettingsStore.isNotificationToggleEnabled(getApplicationContext())) {
                dialogView = LayoutInflater.from(this).inflate(R.layout.diolog, null);
                setupPromoContent(dialogView, 4);
            }

            if (dialogView != null) {
                TextView applyButton = (TextView) dialogView.findViewById(R.id.bt_apply);
                ImageView cancelButton = (ImageView) dialogView.findViewById(R.id.bt_cancle);
                applyButton.setOnClickListener(this);
                cancelButton.setOnClickListener(this);
                promoDialog.setContentView(dialogView);
                promoDialog.getWindow().setWindowAnimations(R.style.mystyle);
                promoDialog.show();

                WindowManager.LayoutParams params = promoDialog.getWindow().getAttributes();
                // Fixes the dialog width at 290 dp, e.g. 870 px at density 3.
                int widthPx = dpToPx(290);
                params.width = widthPx;
                promoDialog.getWindow().setAttributes(params);

                // Runs on both the apply and the cancel paths, since cancel also dismisses the
                // dialog, so the lock guide check follows every promo.
                promoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        openLockScreenSetting();
                    }
                });
            }
        }
    }

    private void preloadAd() {
        AdCacheService.loadAd(1);
    }

    /**
     * Rounds to the nearest pixel, e.g. 290 dp at density 2.75 gives 797.5 + 0.5 = 798.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_entry:
                startActivity(new Intent(this, AutoSettingActivity.class));
                break;
            case R.id.fl_junk_clean_upper:
            case R.id.main_ani_view:
                startActivity(new Intent(this, AutoJunkCleanActivity.class));
                break;
            case R.id.fl_phone_boost:
                startActivity(new Intent(this, AutoBoostActivity.class));
                break;
            case R.id.fl_app_manager:
                // Slot 12 is requested before the app manager starts, so it can be loading while
                // that screen opens.
                AdCacheService.loadAd(12);
                startActivity(new Intent(MainActivity.this, AutoAppManagerActivity.class));
                break;
            case R.id.bt_cancle:
                promoDialog.cancel();
                break;
            case R.id.bt_apply:
                // Each promo type turns on its own setting, and type 1 also opens the lock guide
                // at once. Type 2 also creates the home shortcut, and type 4 first posts an
                // enabled Toggle on the default EventBus for its subscribers.
                if (promoType == 1) {
                    SettingsStore.setLockScreenEnabled(getApplicationContext(), true);
                    LockManager.getInstance().showGuide(this);
                } else if (promoType == 2) {
                    AppUtils.createShortcutOnce(this);
                    SettingsStore.setShortcutEnabled(getApplicationContext(), true);
                } else if (promoType == 3) {
                    SettingsStore.setUnlockEnabled(getApplicationContext(), true);
                } else if (promoType == 4) {
                    Toggle toggle = new Toggle();
                    toggle.setEnabled(true);
                    EventBus.getDefault().post(toggle);
                    SettingsStore.setNotificationToggleEnabled(this, true);
                } else if (promoType == 5) {
                    SettingsStore.setApkCleanTipEnabled(getApplicationContext(), true);
                }
                promoDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        preloadAd();
        // Records the first launch time only when none is stored yet, so later launches keep the
        // original value.
        if (SettingsStore.getFirstLaunchTime(this) == 0) {
            SettingsStore.setFirstLaunchTime(this, System.currentTimeMillis());
        }
        LocationInfoBean locationInfo = new LocationInfoBean(this);
        HashMap<String, String> eventData = new HashMap<String, String>();
        eventData.put(StringCipher.decrypt(""), locationInfo.getLocation());
        MobclickAgent.onEvent(this, StringCipher.decrypt(""), eventData);
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the main slot and LockManager state, then dismisses any visible promo so its
        // window does not outlive the activity.
        AdCacheService.release(1);
        LockManager.getInstance().release();
        if (promoDialog != null && promoDialog.isShowing()) {
            promoDialog.dismiss();
        }

        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (animationView != null) {
            // Stops the pulse and the refresh loop while paused; onResume restarts both.
            animationView.clearAnimation();
        }
        if (adContainer != null && adRefreshTask != null) {
            adContainer.removeCallbacks(adRefreshTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adContainer != null && adRefreshTask != null) {
            // post rather than postDelayed makes the first refresh run right away.
            adContainer.post(adRefreshTask);
        }
        if (animationView != null) {
            animationView.startAnimations();
        }
        if (scrollView != null) {
            scrollView.setScrollY(0);
        }
        // The lock guide opens here only when no promo is showing; otherwise it waits for the
        // promo's dismiss listener.
        if (!this.isFinishing()) {
            showPromoDialog();
            if (promoDialog == null) {
                openLockScreenSetting();
            } else if (!promoDialog.isShowing()) {
                openLockScreenSetting();
            }

        }
        // Shows the memory usage percentage as a plain number, refreshed on every resume.
        scoreText.setText(String.valueOf(SystemInfo.getMemoryUsagePercent(this)));

        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
