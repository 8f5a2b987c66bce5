/*
 * Loads a Facebook native ad for the placement and reports it through a FacebookNativeAdapter,
 * with analytics around the request. doLoad stops with onLoadFailed when AdNetworkUtils reports
 * the network unavailable. Otherwise it resolves the id, logs a MobclickAgent event labelled with
 * the package name and the id's first part, attaches a listener, and loads. Errors notify the
 * listener, then codes 1001 and 1203 get AdNetworkUtils handling and the code is reported. Loads
 * and clicks also reach StatsReporter. isConfigured and getExpireDuration override the base
 * loader's rules for blocking and lifetime.
 */
package com.app.auto.autoads.igeil.adloaders;

import android.content.Context;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.common.util.StatsReporter;
import com.app.auto.autoads.sdk.mediation.adapter.FacebookNativeAdapter;
import com.app.auto.autoads.sdk.mediation.util.AdNetworkUtils;
import com.app.auto.autoads.igeil.manager.AdManager;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoadListener;
import com.app.auto.autoads.igeil.model.AdLoader;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.util.FormatUtils;
import com.app.auto.mobile.booster.main.AutoApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FacebookNativeLoader extends AdLoader {
    public FacebookNativeLoader(AdKey placement) {
        super(placement);
    }

    @Override
    public void doLoad(final Context context, final AdLoadListener listener) {
        // No ad, adapter or analytics event is created when this gate fails; the caller gets
        // onLoadFailed rather than onAdError.
        if (!AdNetworkUtils.isAvailable(context)) {
            listener.onLoadFailed(this);
            return;
        }

        String facebookPlacementID = placement.getKey();
        // Reassignment happens only for an empty key in ad mode 1.
        if (SettingsStore.getAdMode(context) == 1 && FormatUtils.isEmpty(facebookPlacementID)) {
            facebookPlacementID = "";
        }

        // The first part of the placement id is used as the analytics label
        String remoteAdID = StringCipher.decrypt("");
        if (!FormatUtils.isEmpty(facebookPlacementID)) {
            // The separator is a regex for split. An id without it stays whole, and one made only
            // of separators gives an empty array, which the length check skips.
            String[] idParts = facebookPlacementID.split(StringCipher.decrypt(""));
            if (idParts.length > 0) {
                remoteAdID = idParts[0];
            }
        }

        final FacebookNativeAdapter adapter = new FacebookNativeAdapter(placement);
        final NativeAd nativeAd = new NativeAd(context, facebookPlacementID);

        // Final so the error callback can pass the resolved id to handleError.
        final String adId = facebookPlacementID;
        String label = StringCipher.decrypt("") + context.getPackageName() + StringCipher.decrypt("") + remoteAdID;
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put(StringCipher.decrypt(""), label);
        MobclickAgent.onEvent(context, StringCipher.decrypt(""), eventMap);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // The listener is told first, so it is informed even if the code-specific handling
                // or the report throws.
                listener.onAdError(FacebookNativeLoader.this, adapter, "" + error.getErrorCode());
                if (error.getErrorCode() == 1001) {
                    AdNetworkUtils.handleNoFill(context);
                } else if (error.getErrorCode() == 1203) {
                    AdNetworkUtils.handleError(context, adId);
                }
                StatsReporter.reportEventWithLabel(StringCipher.decrypt(""), "" + error.getErrorCode());
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                // The AdManager click record comes before the stats event.
                AdManager.recordClick(adapter);
                StatsReporter.reportEvent(StringCipher.decrypt(""));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The callback's Ad is stored, not the nativeAd variable, and the listener is told
                // before the success event is sent.
                adapter.setContent(ad);
                listener.onAdLoaded(FacebookNativeLoader.this, adapter);
                StatsReporter.reportEvent(StringCipher.decrypt(""));
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    @Override
    public boolean isConfigured() {
        // Reads the blocked state through the application instance; a blocked key makes this
        // loader report itself not configured.
        return !AdNetworkUtils.isBlocked(AutoApplication.getInstance(), placement.getKey());
    }

    @Override
    public long getExpireDuration() {
        // A fixed 15000 replaces the duration the base AdLoader would give for ads from this
        // loader.
        return 15000L;
    }
}
