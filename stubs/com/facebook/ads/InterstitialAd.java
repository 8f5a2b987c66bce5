// Stand-in for Facebook Audience Network: an interstitial; show() reports it displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }

    @Override
    public void loadAd() {
        StubAd.answer(this, placementId, listener);
    }

    public boolean show() {
        final Ad ad = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(ad);
                listener.onInterstitialDismissed(ad);
            }
        });
        return true;
    }
}
