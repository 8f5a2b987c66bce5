/*
 * Gives a MoPub interstitial placement a renderer with no view of its own, so binding the loaded
 * content is what displays the ad.
 */
package com.app.auto.autoads.igeil.ads.adapters;

import android.content.Context;

import com.mopub.mobileads.MoPubInterstitial;

import com.app.auto.autoads.igeil.ads.renderers.InterstitialRenderer;
import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdRenderer;

/**
 * A MoPub interstitial: showing it shows the SDK interstitial.
 */
public class MopubInterstitialAdapter extends AdItem {
    public MopubInterstitialAdapter(AdKey placement) {
        super(placement);
    }

    @Override
    protected AdRenderer createRenderer(Context context) {
        // The content must be the MoPubInterstitial the loader produced; any other type fails the
        // cast at bind time.
        return new InterstitialRenderer(this, context) {
            @Override
            protected void show(Object content) {
                ((MoPubInterstitial) content).show();
            }
        };
    }
}
