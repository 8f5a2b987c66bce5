package com.app.auto.autoads.igeil.adloaders;

import android.content.Context;

import com.app.auto.autoads.igeil.ads.adapters.AppnextVideoAdapter;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdListener2;
import com.app.auto.autoads.igeil.model.AdRequest2;
import com.app.auto.autoads.igeil.ads.renderers.MoPubRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

public class MoPubNativeAdLoader extends AdRequest2 {
    public MoPubNativeAdLoader(AdKey p) {
        super(p);
    }

    @Override
    public void doLoad(Context context, final AdListener2 listener) {
        final AppnextVideoAdapter appnextVideoAdapter = new AppnextVideoAdapter(placement);
        MoPubNative moPubNative = new MoPubNative(context, placement.getKey(), new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                appnextVideoAdapter.setContent(nativeAd);
                listener.onAdLoaded(MoPubNativeAdLoader.this, appnextVideoAdapter);
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                listener.onAdLoadedWithMessage(MoPubNativeAdLoader.this, appnextVideoAdapter, errorCode.name());
            }
        });

        moPubNative.registerAdRenderer(new MoPubRenderer());
        moPubNative.makeRequest();
    }
}
