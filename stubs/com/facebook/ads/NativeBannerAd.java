// Stand-in for Facebook Audience Network: a native banner ad whose headline is the word "Ad".
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) { this.listener = listener; }

    public String getAdHeadline() { return "Ad"; }

    @Override
    public void loadAd() {
        StubAd.answer(this, placementId, listener);
    }
}
