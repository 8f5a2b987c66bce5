package com.app.auto.autoads.igeil.ads.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.ads.interstitial.Interstitial;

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
        return new AdRenderer(this, context) {
            @Override
            public View inflate(ViewGroup parent) {
                return null;
            }

            @Override
            public View bind(Object content) {
                ((Interstitial) content).showAd();
                return null;
            }
        };
    }
}
