/*
 * Loads a Facebook 320x50 banner for the placement and reports it through a FacebookBannerAdapter,
 * logging an analytics event for each request. doLoad resolves the placement id and builds a label
 * from the app's package name and the id's first part. It sends that label as a MobclickAgent
 * event, then attaches a listener and starts the load. On error the listener is told first; codes
 * 1001 and 1203 then get their own AdNetworkUtils handling, and the code is reported to
 * StatsReporter. isConfigured lets callers skip the loader while AdNetworkUtils treats the key as
 * blocked.
 */
package com.app.auto.autoads.igeil.adloaders;

import android.content.Context;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.common.util.StatsReporter;
import com.app.auto.autoads.igeil.ads.adapters.FacebookBannerAdapter;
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
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FacebookBannerLoader extends AdLoader {
    public FacebookBannerLoader(AdKey placement) {
        super(placement);
    }

    @Override
    public void doLoad(final Context context, final AdLoadListener listener) {
        String facebookPlacementID = placement.getKey();
        // The id is reassigned only when ad mode is 1 and the key is empty; any other key is used
        // as given.
        if (SettingsStore.getAdMode(context) == 1 && FormatUtils.isEmpty(facebookPlacementID)) {
            facebookPlacementID = "";
        }
        // The first part of the placement id is used as the analytics label
        String remoteAdID = StringCipher.decrypt("");
        if (!FormatUtils.isEmpty(facebookPlacementID)) {
            // split takes a regular expression, and an id without the separator yields one part,
            // the whole id. An id made only of separators gives an empty array, which the length
            // check skips.
            String[] idParts = facebookPlacementID.split(StringCipher.decrypt(""));
            if (idParts.length > 0) {
                remoteAdID = idParts[0];
            }
        }
        final FacebookBannerAdapter adapter = new FacebookBannerAdapter(placement);
        final AdView adView = new AdView(context, facebookPlacementID, AdSize.BANNER_320_50);

        // A final copy of the resolved id, so the error callback can pass it to handleError.
        final String adId = facebookPlacementID;
        String label = StringCipher.decrypt("") + context.getPackageName() + StringCipher.decrypt("") + remoteAdID;
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put(StringCipher.decrypt(""), label);
        MobclickAgent.onEvent(context, StringCipher.decrypt(""), eventMap);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The listener is told before the code-specific handling and the stats report, so
                // it learns of the failure even if those later calls throw.
                listener.onAdError(FacebookBannerLoader.this, adapter, "" + adError.getErrorCode());
                if (adError.getErrorCode() == 1001) {
                    AdNetworkUtils.handleNoFill(context);
                } else if (adError.getErrorCode() == 1203) {
                    AdNetworkUtils.handleError(context, adId);
                }
                StatsReporter.reportEventWithLabel(StringCipher.decrypt(""), "" + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The Ad passed to this callback is what the adapter holds; adView itself is not
                // handed to the adapter.
                adapter.setContent(ad);
                listener.onAdLoaded(FacebookBannerLoader.this, adapter);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdManager.recordClick(adapter);
            }
        });

        adView.loadAd();
    }

    @Override
    public boolean isConfigured() {
        // Uses the application instance rather than a caller's context. While AdNetworkUtils
        // reports the key as blocked, this returns false.
        return !AdNetworkUtils.isBlocked(AutoApplication.getInstance(), placement.getKey());
    }
}
