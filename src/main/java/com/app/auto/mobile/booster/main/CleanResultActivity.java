/*
 * Shared result screen shown after a cleaning or boost task; subclasses give the title resource
 * and a result type. The result type is used as an ad slot id for loading, showing in the
 * container and releasing, and also names the analytics event. onCreate preloads slot 11 for the
 * interstitial and slot 14 for the exit ad, then builds the views and decides on the interstitial.
 * Leaving for the home screen, by back or by the return controls, shows the exit ad subject to the
 * switch rules.
 */
package com.app.auto.mobile.booster.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.common.util.StatsReporter;
import com.app.auto.autoads.igeil.manager.AdManager.ClickListener;
import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.autoads.igeil.service.AdCacheService;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.boost.AutoBoostActivity;
import com.app.auto.mobile.booster.commfg.BaseActivity;
import com.app.auto.mobile.booster.jfgsd.AutoJunkCleanActivity;
import com.app.auto.mobile.booster.lock.manager.LockManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public abstract class CleanResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView scanSizeText;
    private TextView scanDescText;
    private TextView returnHomeText;
    private ImageView returnIcon;
    private FrameLayout adContainer;
    private String titleText;
    /**
     * Overwritten from an intent extra in onCreate before loadInterstitialAd runs; when true, the
     * interstitial is skipped outside splash mode, and it is a required condition for the fallback
     * exit ad.
     */
    private boolean justCleaned = true;
    private RelativeLayout junkFinishLayout;
    private RelativeLayout boostFinishLayout;
    private LinearLayout completeTipsLayout;
    private LinearLayout cleanSizeLayout;
    private LinearLayout recommendLayout;

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    private int dpToPx(float dp, float density) {
        return (int) (dp * density + 0.5f); }

    public abstract int getTitleRes();

    /**
     * Doubles as the ad slot id for this screen; the values 3 and 4 also hide one of the two
     * cross-link tiles in initViews.
     */
    public abstract int getResultType();

    /**
     * True when the lock placement is enabled but LockManager reports the lock feature as off;
     * loadFinishAd then withholds its fallback exit ad.
     */
    private boolean isLockGuideNeeded(Context context) {
        return AdSwitchChecker.isLockAdEnabled(getApplicationContext()) && !LockManager.getInstance().isLockEnabled(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        // The home screen is started before this one finishes, and the exit ad is requested last.
        Intent intent = new Intent(CleanResultActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        loadFinishAd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_home_page:
            case R.id.imgReturn:
                Intent intent = new Intent(CleanResultActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                loadFinishAd();
                break;
            // Cross-links to another task close this screen without the exit ad; only the return
            // paths call loadFinishAd.
            case R.id.junk_clean_finish_layout:
                startActivity(new Intent(CleanResultActivity.this, AutoJunkCleanActivity.class));
                finish();
                break;
            case R.id.phone_boost_layout:
                startActivity(new Intent(CleanResultActivity.this, AutoBoostActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The recommend panel must appear on every path: either from the ad listener or right away
     * when showAd returns false. Example: splash mode off and justCleaned true skips the ad and
     * animates at once.
     */
    private void loadInterstitialAd() {
        if (AdSwitchChecker.isSplashAdEnabled(getApplicationContext())) {
            if (!AdCacheService.showAd(11, getApplicationContext(), new ClickListener() {

                @Override
                public void onClick() {
                    animateRecommend();
                    // Releasing and reloading slot 11 puts a fresh ad in the cache for the next
                    // result screen.
                    AdCacheService.release(11);
                    AdCacheService.loadAd(11);
                }
            })) {
                animateRecommend();
            }
        } else {
            if (justCleaned) {
                animateRecommend();
            } else {
                if (!AdCacheService.showAd(11, getApplicationContext(), new ClickListener() {

                    @Override
                    public void onClick() {
                        animateRecommend();
                        AdCacheService.release(11);
                        AdCacheService.loadAd(11);
                    }
                })) {
                    animateRecommend();
                }
            }
        }
    }

    /**
     * Animates a property of the recommend panel from near the screen height down to 0 over 1.5 s;
     * e.g. height 1920 at density 3 starts at 1920 - 30 = 1890.
     */
    private void animateRecommend() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        int screenHeight = metrics.heightPixels;

        ObjectAnimator animator = ObjectAnimator.ofFloat(recommendLayout, StringCipher.decrypt(""), screenHeight - dpToPx(10f, density),
                0.0f);
        animator.setDuration(1500);
        animator.start();
        // initViews hides the panel, so it only becomes visible here, once the animation has
        // begun.
        recommendLayout.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.txtTitle);
        titleView.setText(getTitleRes());

        scanSizeText = (TextView) findViewById(R.id.scan_junk_size);
        scanDescText = (TextView) findViewById(R.id.scan_junk_size_description);
        findViewById(R.id.junk_clean_finish_layout).setOnClickListener(this);
        findViewById(R.id.phone_boost_layout).setOnClickListener(this);
        returnHomeText = (TextView) findViewById(R.id.return_home_page);
        returnIcon = (ImageView) findViewById(R.id.imgReturn);
        returnHomeText.setOnClickListener(this);
        returnIcon.setOnClickListener(this);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        junkFinishLayout = (RelativeLayout) findViewById(R.id.junk_clean_finish_layout);
        boostFinishLayout = (RelativeLayout) findViewById(R.id.phone_boost_layout);
        completeTipsLayout = (LinearLayout) findViewById(R.id.ll_complete_tips);
        recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend);
        recommendLayout.setVisibility(View.GONE);
        cleanSizeLayout = (LinearLayout) findViewById(R.id.ll_clean_size);

        // Type 4 hides the junk tile and type 3 hides the boost tile; any other type leaves both
        // tiles shown.
        if (getResultType() == 4) {
            junkFinishLayout.setVisibility(View.GONE);
        } else if (getResultType() == 3) {
            boostFinishLayout.setVisibility(View.GONE);
        }

        // A boolean extra selects a fixed tip text with the size views hidden; otherwise the size
        // text comes from a string extra and the description is hidden.
        if (getIntent().getBooleanExtra(StringCipher.decrypt(""), false)) {
            scanDescText.setText(R.string.justcleaned_tip);
            scanSizeText.setVisibility(View.GONE);
            cleanSizeLayout.setVisibility(View.GONE);
        } else {
            scanDescText.setVisibility(View.GONE);
            scanSizeText.setText(getIntent().getStringExtra(StringCipher.decrypt("")));
        }
    }

    /**
     * When the finish placement is off, the exit ad still shows, but only if justCleaned holds,
     * every placement in mode 2 already has its user setting on, and no lock guide is pending.
     * Example: junk mode 2 with unlock off suppresses it.
     */
    private void loadFinishAd() {
        if (AdSwitchChecker.isFinishAdEnabled(getApplicationContext())) {
            AdCacheService.showAd(14, getApplicationContext(), new ClickListener() {

                @Override
                public void onClick() {
                    AdCacheService.release(14);
                    AdCacheService.loadAd(14);
                }
            });
        } else {

            if (justCleaned && (AdSwitchChecker.getLockAdMode(getApplicationContext()) != 2 || SettingsStore.isLockScreenEnabled(getApplicationContext()))
                    && (AdSwitchChecker.getJunkAdMode(getApplicationContext()) != 2 || SettingsStore.isUnlockEnabled(getApplicationContext()))
                    && (AdSwitchChecker.getBoostAdMode(getApplicationContext()) != 2 || SettingsStore.isShortcutEnabled(getApplicationContext()))
                    && (AdSwitchChecker.getResultAdMode(getApplicationContext()) != 2 || SettingsStore.isNotificationToggleEnabled(getApplicationContext()))
                    && (AdSwitchChecker.getNotifyAdMode(getApplicationContext()) != 2 || SettingsStore.isApkCleanTipEnabled(getApplicationContext()))
                    && !isLockGuideNeeded(getApplicationContext())) {
                AdCacheService.showAd(14, getApplicationContext(), new ClickListener() {

                    @Override
                    public void onClick() {
                        AdCacheService.release(14);
                        AdCacheService.loadAd(14);
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both shared slots are requested before the layout is built, so they can load while the
        // screen sets up and the ads are ready for loadInterstitialAd and the exit path.
        AdCacheService.loadAd(11);

        AdCacheService.loadAd(14);
        setContentView(R.layout.activity_finish);
        titleText = getString(getTitleRes());
        // Must be read before loadInterstitialAd and any later loadFinishAd, which both branch on
        // it.
        justCleaned = getIntent().getBooleanExtra(StringCipher.decrypt(""), false);
        initViews();

        // This screen's own slot is loaded here, shown into adContainer on each onResume, and
        // released in onDestroy.
        AdCacheService.loadAd(getResultType());
        loadInterstitialAd();
        // Reports an analytics event carrying the location and the event name derived from the
        // result type.
        LocationInfoBean info = new LocationInfoBean(this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringCipher.decrypt(""), info.getLocation());
        map.put(StringCipher.decrypt(""), StatsReporter.getEventName(getResultType()));
        MobclickAgent.onEvent(this, StringCipher.decrypt(""), map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Frees the per-type slot loaded in onCreate; slots 11 and 14 are left in the cache.
        AdCacheService.release(getResultType());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every resume, so the slot is shown again in the container when the user comes
        // back to this screen.
        AdCacheService.showAdIn(getResultType(), adContainer);
    }

}
