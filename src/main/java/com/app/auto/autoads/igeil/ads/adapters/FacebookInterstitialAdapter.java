/*
 * Gives a Facebook interstitial placement a renderer with no view of its own, so binding the
 * loaded content is what displays the ad.
 */
package com.app.auto.autoads.igeil.ads.adapters;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

import com.app.auto.autoads.igeil.ads.renderers.InterstitialRenderer;
import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdRenderer;

/**
 * A Facebook interstitial: showing it shows the SDK interstitial.
 */
public class FacebookInterstitialAdapter extends AdItem {
    public FacebookInterstitialAdapter(AdKey placement) {
        super(placement);
    }

    @Override
    protected AdRenderer createRenderer(Context context) {
        // The InterstitialAd here is Facebook's class, not AdMob's class of the same name; content
        // of the other kind fails the cast.
        return new InterstitialRenderer(this, context) {
            @Override
            protected void show(Object content) {
                ((InterstitialAd) content).show();
            }
        };
    }
}
