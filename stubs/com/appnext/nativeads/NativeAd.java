// Stand-in for the Appnext SDK: a native ad whose title is the word "Ad". A load answers on the
// main thread: filled when the placement id is set, "No Ads" when it is empty.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appnext.core.AppnextError;

public class NativeAd {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setPrivacyPolicyColor(int color) {}
    public void setPrivacyPolicyPosition(int position) {}
    public void setAdListener(NativeAdListener listener) { this.listener = listener; }

    /**
     * This stub always returns "Ad", whereas the Appnext SDK returns the loaded ad's title.
     */
    public String getAdTitle() { return "Ad"; }

    /**
     * The request is ignored here.
     */
    public void loadAd(NativeAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) listener.onError(NativeAd.this, new AppnextError(AppnextError.NO_ADS));
                else listener.onAdLoaded(NativeAd.this);
            }
        });
    }
}
