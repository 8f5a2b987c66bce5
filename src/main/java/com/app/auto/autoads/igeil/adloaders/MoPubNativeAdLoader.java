/*
 * Loads one MoPub native ad for the placement held by the base AdLoader and reports the result
 * through an AdLoadListener. doLoad builds the adapter first, so the same adapter object goes to
 * the listener on success and on failure. The network callback fills the adapter with the loaded
 * NativeAd only on success.
 */
package com.app.auto.autoads.igeil.adloaders;

import android.content.Context;

import com.app.auto.autoads.igeil.ads.adapters.MopubNativeAdapter;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoadListener;
import com.app.auto.autoads.igeil.model.AdLoader;
import com.app.auto.autoads.igeil.ads.renderers.MoPubRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

public class MoPubNativeAdLoader extends AdLoader {
    public MoPubNativeAdLoader(AdKey p) {
        super(p);
    }

    @Override
    public void doLoad(Context context, final AdLoadListener listener) {
        // Created before the request so both callbacks can use it; on failure it reaches the
        // listener without any content set.
        final MopubNativeAdapter adapter = new MopubNativeAdapter(placement);
        MoPubNative moPubNative = new MoPubNative(context, placement.getKey(), new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                adapter.setContent(nativeAd);
                listener.onAdLoaded(MoPubNativeAdLoader.this, adapter);
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // Only the error enum's name is passed on as the error message.
                listener.onAdError(MoPubNativeAdLoader.this, adapter, errorCode.name());
            }
        });

        // Registered before makeRequest, which sends the request right away, so the returned ad
        // has a renderer to display it.
        moPubNative.registerAdRenderer(new MoPubRenderer());
        moPubNative.makeRequest();
    }
}
