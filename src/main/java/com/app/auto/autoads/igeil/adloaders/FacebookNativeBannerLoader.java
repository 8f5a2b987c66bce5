/*
 * Loads a Facebook native banner ad and reports it through a FacebookNativeBannerAdapter. doLoad
 * builds the NativeBannerAd with the placement key, attaches a listener, and loads. Load stores
 * the callback's Ad in the adapter before notifying, errors pass the code on as text, and clicks
 * go to AdManager. This loader has no availability gate, no analytics event and no code-specific
 * error handling. isConfigured returns false while AdNetworkUtils reports the key as blocked.
 */
package com.app.auto.autoads.igeil.adloaders;

import android.content.Context;

import com.app.auto.autoads.sdk.mediation.adapter.FacebookNativeBannerAdapter;
import com.app.auto.autoads.sdk.mediation.util.AdNetworkUtils;
import com.app.auto.autoads.igeil.manager.AdManager;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoadListener;
import com.app.auto.autoads.igeil.model.AdLoader;
import com.app.auto.mobile.booster.main.AutoApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

public class FacebookNativeBannerLoader extends AdLoader {
    public FacebookNativeBannerLoader(AdKey placement) {
        super(placement);
    }

    @Override
    public void doLoad(Context context, final AdLoadListener listener) {
        String key = placement.getKey();
        final FacebookNativeBannerAdapter adapter = new FacebookNativeBannerAdapter(placement);
        // Built with the application-wide appContext field, so the Context argument of doLoad is
        // not used and the ad keeps no reference to the caller's context.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(AutoApplication.appContext, key);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only the listener hears of errors; no-fill and other codes get no separate
                // handling here.
                listener.onAdError(FacebookNativeBannerLoader.this, adapter, "" + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The Ad given to the callback is stored before the listener is told.
                adapter.setContent(ad);
                listener.onAdLoaded(FacebookNativeBannerLoader.this, adapter);
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdManager.recordClick(adapter);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }

    @Override
    public boolean isConfigured() {
        return !AdNetworkUtils.isBlocked(AutoApplication.getInstance(), placement.getKey());
    }
}
