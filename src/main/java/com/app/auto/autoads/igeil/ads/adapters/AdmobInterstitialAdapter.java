package com.app.auto.autoads.igeil.ads.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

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
        return new AdRenderer(this, context) {
            @Override
            public View inflate(ViewGroup parent) {
                return null;
            }

            @Override
            public View bind(Object content) {
                ((InterstitialAd) content).show();
                return null;
            }
        };
    }
}
