// Stand-in for Facebook Audience Network: a native ad whose headline is the word "Ad".
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) { this.listener = listener; }

    public String getAdHeadline() { return "Ad"; }

    @Override
    public void loadAd() {
        StubAd.answer(this, placementId, listener);
    }
}
