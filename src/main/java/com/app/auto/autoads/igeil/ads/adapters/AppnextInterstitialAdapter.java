/*
 * Gives an Appnext interstitial placement a renderer with no view of its own, so binding the
 * loaded content is what displays the ad.
 */
package com.app.auto.autoads.igeil.ads.adapters;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;

import com.app.auto.autoads.igeil.ads.renderers.InterstitialRenderer;
import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdRenderer;

/**
 * An Appnext interstitial: showing it shows the SDK interstitial.
 */
public class AppnextInterstitialAdapter extends AdItem {
    public AppnextInterstitialAdapter(AdKey placement) {
        super(placement);
    }

    @Override
    protected AdRenderer createRenderer(Context context) {
        // The cast assumes the content is the Appnext Interstitial; showAd is that SDK's display
        // call, not show.
        return new InterstitialRenderer(this, context) {
            @Override
            protected void show(Object content) {
                ((Interstitial) content).showAd();
            }
        };
    }
}
