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
        Settings2.appContext = applicationContext.getApplicationContext();

        initAnalytics(Settings2.appContext);

        StatsReporter.init(Settings2.appContext);

        MoPub.setLocationAwareness(MoPub.LocationAwareness.TRUNCATED);
        MoPub.setLocationPrecision(4);

        Settings2.appContext.startService(new Intent(Settings2.appContext, AdCacheService.class));
    }

    private static void initAnalytics(Context context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.enableEncrypt(false);
    }
}
