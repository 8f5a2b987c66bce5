/*
 * Shows a prompt about an added or removed package in a dialog and, on request, swaps it for an ad
 * dialog. onCreate reads the package name, action and app name extras, sets a timeout, prepares
 * nextIntent and calls showDialog. showDialog creates the single Dialog, fills it through
 * showInstallDialog and preloads ad slot 8. Cancel logs an analytics event and finishes. Clean
 * logs an event and goes to showAdOrFinish, which either shows the ad content in the same dialog
 * or starts nextIntent and finishes. Dismissing either dialog goes through onBackPressed, and
 * onDestroy releases the ad slot.
 */
package com.app.auto.mobile.booster.outer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.autoads.igeil.service.AdCacheService;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.BaseActivity;
import com.app.auto.mobile.booster.commfg.util.AppUtils;
import com.app.auto.mobile.booster.main.AutoStartActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AutoApkCleanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Defaults to 60 s in onCreate and is replaced by a positive seconds value from settings; only
     * onResume reads it.
     */
    private long timeoutMillis;
    /**
     * Starts at 0, so the first onResume always records the current time.
     */
    private long lastShownTime;
    private long now;
    /**
     * One Dialog holds first the install prompt and then the ad view; showDialog must create it
     * before either show method uses it.
     */
    private Dialog dialog;
    private View dialogView = null;
    private View adView = null;
    private LocationInfoBean locationInfo;
    private LinearLayout adContainer;
    /**
     * Built in onCreate, so it is non-null by the time showAdOrFinish checks it.
     */
    private Intent nextIntent;
    private String packageName = null;
    private String action = null;
    private String appName = null;
    private boolean pending = false;


    private void showInstallDialog() {
        dialogView = LayoutInflater.from(this).inflate(R.layout.diolog_install, null);
        if (dialogView != null) {
            TextView tvBelow = (TextView) dialogView.findViewById(R.id.tv_below);
            TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancle);
            TextView tv_clean = (TextView) dialogView.findViewById(R.id.tv_clean);
            // The action string picks the suffix: one value uses install_name1, and every other
            // action, including null, uses uninstall_name1.
            if (StringCipher.decrypt("").equals(action)) {
                if (appName != null) {
                    String string = getString(R.string.install_name);
                    String temp = string + " " + appName + " " + getString(R.string.install_name1);
                    SpannableStringBuilder style = new SpannableStringBuilder(temp);
                    // The span starts right after the prefix and covers the space plus the name;
                    // with a prefix of 5 chars and the name Foo, it runs from 5 to 9.
                    style.setSpan(new ForegroundColorSpan(Color.BLUE), string.length(), string.length() + 1 + appName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvBelow.setText(style);
                } else {
                    String string = getString(R.string.install_name);
                    String temp = string + " " + packageName + " " + getString(R.string.install_name1);
                    SpannableStringBuilder style = new SpannableStringBuilder(temp);
                    style.setSpan(new ForegroundColorSpan(Color.BLUE), string.length(), string.length() + 1 + packageName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvBelow.setText(style);
                }
            } else {

                if (appName != null) {
                    String string = getString(R.string.install_name);
                    String temp = string + " " + appName + " " + getString(R.string.uninstall_name1);
                    SpannableStringBuilder style = new SpannableStringBuilder(temp);
                    style.setSpan(new ForegroundColorSpan(Color.BLUE), string.length(), string.length() + 1 + appName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvBelow.setText(style);
                } else {
                    String string = getString(R.string.install_name);
                    String temp = string + " " + packageName + " " + getString(R.string.uninstall_name1);
                    SpannableStringBuilder style = new SpannableStringBuilder(temp);
                    style.setSpan(new ForegroundColorSpan(Color.BLUE), string.length(), string.length() + 1 + packageName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvBelow.setText(style);
                }
            }
            tv_cancel.setOnClickListener(this);
            tv_clean.setOnClickListener(this);
            // The content is set before show so that the window is shown with the prompt layout.
            dialog.setContentView(dialogView);
            dialog.getWindow().setWindowAnimations(R.style.mystyle);
            // Show is skipped while finishing, but the width and listeners below are still applied
            // to the dialog.
            if (!this.isFinishing()) {
                dialog.show();
            }
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Fixes the prompt width at 290 dp, converted to pixels for this screen.
            params.width = dpToPx(290);
            dialog.getWindow().setAttributes(params);
            dialog.setCanceledOnTouchOutside(false);
            // Any dismissal ends the activity through onBackPressed.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                }
            });
        }
    }

    private void showAdDialog() {
        adView = LayoutInflater.from(this).inflate(R.layout.diolog_install_ad, null);
        TextView tvName = (TextView) adView.findViewById(R.id.tv_name);
        // Both action branches here use the same strings, so the text differs only by whether the
        // app name or the package name is shown.
        if (StringCipher.decrypt("").equals(action)) {
            if (appName != null) {
                String string = getString(R.string.install_name_clean);
                String temp = string + " " + appName + " " + getString(R.string.install_name_clean1);
                SpannableStringBuilder style = new SpannableStringBuilder(temp);
                style.setSpan(new ForegroundColorSpan(Color.BLUE), string.length(), string.length() + 1 + appName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvName.setText(style);
            } else {
                String string = getString(R.string.install_name_clean);
                String temp = string + " " + packageName + " " + getString(R.string.install_name_clean1);
                SpannableStringBuilder style = new SpannableStringBuilder(temp);
                style.setSpan(new ForegroundColorSpan(Color.BLUE), string.length(), string.length() + 1 + packageName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvName.setText(style);
            }
        } else {
            if (appName != null) {
                String string = getString(R.string.install_name_clean);
                String temp = string + " " + appName + " " + getString(R.string.install_name_clean1);
                SpannableStringBuilder style = new SpannableStringBuilder(temp);
                style.setSpan(new ForegroundColorSpan(Color.BLUE), string.length(), string.length() + 1 + appName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvName.setText(style);
            } else {
                String string = getString(R.string.install_name_clean);
                String temp = string + " " + packageName + " " + getString(R.string.install_name_clean1);
                SpannableStringBuilder style = new SpannableStringBuilder(temp);
                style.setSpan(new ForegroundColorSpan(Color.BLUE), string.length(), string.length() + 1 + packageName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvName.setText(style);
            }
        }

        prepareDialog();

        if (adView != null) {
            // Replaces the install prompt in the still-open dialog rather than opening a second
            // one.
            dialog.setContentView(adView);
            dialog.getWindow().setWindowAnimations(R.style.mystyle);
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Index 0 of getScreenSize is used as the width, so the ad dialog spans the screen.
            params.width = AppUtils.getScreenSize(this)[0];
            dialog.getWindow().setAttributes(params);
            adContainer = (LinearLayout) adView.findViewById(R.id.advertisement);
            // Fills the container from ad slot 8, which showDialog started loading.
            AdCacheService.showAdIn(8, adContainer);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onBackPressed();
            }
        });
    }

    private void showAdOrFinish() {
        // When the ad dialog is off, the flow goes straight to AutoStartActivity and this activity
        // closes.
        boolean moduleEnabled = SettingsStore.isAdDialogEnabled(getApplicationContext());
        if (moduleEnabled) {
            showAdDialog();
        } else {
            if (nextIntent != null) {
                startActivity(nextIntent);
            }
            finish();
        }
    }

    private void prepareDialog() {


    }

    // 将dip或dp值转换为px值，保证尺寸大小不变
    public int dpToPx(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; 290 dp at density 2.75 gives 797.5 + 0.5 = 798.
        return (int) (dp * density + 0.5f);
    }

    /**
     * The no-title feature must be requested before showInstallDialog sets content; the ad load
     * starts after the prompt is up so the ad can be ready by the time Clean is tapped.
     */
    public void showDialog() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showInstallDialog();

        AdCacheService.loadAd(8);


        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also reached from both dismiss listeners; locationInfo is set in onCreate before any dialog
     * exists, so it is available here.
     */
    @Override
    public void onBackPressed() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringCipher.decrypt(""), locationInfo.getLocation());
        map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
        MobclickAgent.onEvent(this, StringCipher.decrypt(""), map);
        dialogView = null;
        adView = null;
        finish();
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        switch (v.getId()) {
            case R.id.tv_cancle:
                if (locationInfo != null) {
                    map.put(StringCipher.decrypt(""), locationInfo.getLocation());
                }

                map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
                MobclickAgent.onEvent(this, StringCipher.decrypt(""), map);
                dialogView = null;
                // Dismissing also fires the dismiss listener, which runs onBackPressed and its own
                // event before finish.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
                finish();
                break;
            case R.id.tv_clean:
                dialogView = null;
                map = new HashMap<String, String>();
                if (locationInfo != null) {
                    map.put(StringCipher.decrypt(""), locationInfo.getLocation());
                }

                map.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
                MobclickAgent.onEvent(this, StringCipher.decrypt(""), map);
                // dialogView is cleared, but the dialog stays open so that showAdDialog can swap
                // in the ad content.
                showAdOrFinish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_outclean);

        locationInfo = new LocationInfoBean(this);
        Intent intent = getIntent();
        // These three keys match the extras that the receiver's buildIntent puts into the intent.
        packageName = intent.getStringExtra(StringCipher.decrypt(""));
        action = intent.getStringExtra(StringCipher.decrypt(""));
        appName = intent.getStringExtra(StringCipher.decrypt(""));
        this.timeoutMillis = 60 * 1000;
        // Example: a stored 30 gives 30000 ms, while 0 or a negative value keeps 60000 ms.
        long timeoutSeconds = SettingsStore.getLongByIndex(this, 1);
        if (timeoutSeconds > 0) {
            this.timeoutMillis = timeoutSeconds * 1000;
        }
        // Routes through AutoStartActivity with the finish screen's class name and result type 8,
        // the same default that AutoAppCleanFinishActivity reads.
        nextIntent = new Intent(this, AutoStartActivity.class);
        nextIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
        nextIntent.putExtra(StringCipher.decrypt(""), AutoAppCleanFinishActivity.class.getSimpleName());
        nextIntent.putExtra(StringCipher.decrypt(""), 8);
        showDialog();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees ad slot 8 and closes a dialog still on screen so that it does not outlive the
        // activity window.
        AdCacheService.release(8);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        now = System.currentTimeMillis();
        // Example: with a 60000 ms timeout, a resume 30 s after lastShownTime leaves it unchanged,
        // and one after 70 s moves it to now.
        if (pending == false) {
            if (now - lastShownTime >= this.timeoutMillis) {
                lastShownTime = now;
            }
        }

    }

}
