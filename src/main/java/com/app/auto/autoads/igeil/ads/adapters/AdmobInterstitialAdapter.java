/*
 * Gives an AdMob interstitial placement a renderer with no view of its own, so binding the loaded
 * content is what displays the ad.
 */
package com.app.auto.autoads.igeil.ads.adapters;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import com.app.auto.autoads.igeil.ads.renderers.InterstitialRenderer;
import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdRenderer;

/**
 * An AdMob interstitial: showing it shows the SDK interstitial.
 */
public class AdmobInterstitialAdapter extends AdItem {
    public AdmobInterstitialAdapter(AdKey placement) {
        super(placement);
    }

    @Override
    protected AdRenderer createRenderer(Context context) {
        // The content must be the AdMob InterstitialAd the loader produced; any other type fails
        // the cast at bind time.
        return new InterstitialRenderer(this, context) {
            @Override
            protected void show(Object content) {
                ((InterstitialAd) content).show();
            }
        };
    }
}
