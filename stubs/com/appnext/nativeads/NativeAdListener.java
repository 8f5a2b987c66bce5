// Stand-in for the Appnext SDK: native ad callbacks.
package com.appnext.nativeads;

import com.appnext.core.AppnextError;

public abstract class NativeAdListener {
    public void adImpression(NativeAd nativeAd) {}
    public void onAdClicked(NativeAd nativeAd) {}
    public void onAdLoaded(NativeAd nativeAd) {}
    public void onError(NativeAd nativeAd, AppnextError error) {}
}
