/*
 * Sets up app-wide ad and analytics state from a Context. It stores the application context in
 * GlobalConfig, configures the MobclickAgent analytics client, initializes StatsReporter, limits
 * MoPub location detail and finally starts AdCacheService.
 */
package com.app.auto.autoads.edffgl.config;

import android.content.Context;
import android.content.Intent;

import com.app.auto.autoads.common.util.StatsReporter;
import com.app.auto.autoads.igeil.service.AdCacheService;
import com.mopub.common.MoPub;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>
 * 广告SDK初始化
 * </p>
 */
public class AdsInitializer {
    public static void initialize(Context applicationContext) {
        // Keeps the application context rather than the passed one so the static field never holds
        // an Activity, and every later step here reads this field, so it must be assigned first.
        GlobalConfig.appContext = applicationContext.getApplicationContext();

        initAnalytics(GlobalConfig.appContext);

        StatsReporter.init(GlobalConfig.appContext);

        MoPub.setLocationAwareness(MoPub.LocationAwareness.TRUNCATED);
        // Truncated location keeps four decimal places of latitude and longitude.
        MoPub.setLocationPrecision(4);

        GlobalConfig.appContext.startService(new Intent(GlobalConfig.appContext, AdCacheService.class));
    }

    private static void initAnalytics(Context context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.enableEncrypt(false);
    }
}
