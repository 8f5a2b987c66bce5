/*
 * Loads an Appnext native ad and hands it to the caller inside an AppnextNativeAdapter. doLoad
 * creates the NativeAd with the placement key, sets the privacy-policy colour and position, and
 * attaches a listener. That listener records clicks, stores the ad on load and forwards error
 * messages. The request is sent last, with caching, creative type and video settings chained on
 * one NativeAdRequest. Impression callbacks only reach the base class and are not recorded on
 * AdManager.
 */
package com.app.auto.autoads.igeil.adloaders;

import android.content.Context;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.app.auto.autoads.igeil.ads.adapters.AppnextNativeAdapter;
import com.app.auto.autoads.igeil.manager.AdManager;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoadListener;
import com.app.auto.autoads.igeil.model.AdLoader;

public class AppnextNativeLoader extends AdLoader {
    public AppnextNativeLoader(AdKey placement) {
        super(placement);
    }

    @Override
    public void doLoad(Context context, final AdLoadListener listener) {
        String key = placement.getKey();
        final NativeAd nativeAd = new NativeAd(context, key);
        nativeAd.setPrivacyPolicyColor(1);
        nativeAd.setPrivacyPolicyPosition(2);
        final AppnextNativeAdapter adapter = new AppnextNativeAdapter(placement);
        nativeAd.setAdListener(
            new NativeAdListener() {
                @Override
                public void adImpression(NativeAd nativeAd) {
                    super.adImpression(nativeAd);
                }

                @Override
                public void onAdClicked(NativeAd nativeAd) {
                    super.onAdClicked(nativeAd);
                    AdManager.recordClick(adapter);
                }

                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    super.onAdLoaded(nativeAd);
                    // The callback parameter shadows the outer nativeAd, so it is the instance
                    // passed to onAdLoaded that the adapter stores.
                    adapter.setContent(nativeAd);
                    // Content is set before the listener runs, so onAdLoaded never sees an empty
                    // adapter.
                    listener.onAdLoaded(AppnextNativeLoader.this, adapter);
                }

                @Override
                public void onError(NativeAd nativeAd, AppnextError appnextError) {
                    super.onError(nativeAd, appnextError);
                    // appnextError must be non-null or this line throws; a null message becomes
                    // the text "null" through the concatenation.
                    listener.onAdError(AppnextNativeLoader.this, adapter, "" + appnextError.getErrorMessage());
                }
            }
        );

        NativeAdRequest nativeAdRequest = new NativeAdRequest()
            .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
            .setCreativeType(NativeAdRequest.CreativeType.ALL)
            .setVideoLength(NativeAdRequest.VideoLength.SHORT)
            .setVideoQuality(NativeAdRequest.VideoQuality.LOW);
        // The request goes out only after the listener is attached to this NativeAd.
        nativeAd.loadAd(nativeAdRequest);
    }
}
