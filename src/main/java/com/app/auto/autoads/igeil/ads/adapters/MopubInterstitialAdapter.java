package com.app.auto.autoads.igeil.ads.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubInterstitial;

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
        return new AdRenderer(this, context) {
            @Override
            public View inflate(ViewGroup parent) {
                return null;
            }

            @Override
            public View bind(Object content) {
                ((MoPubInterstitial) content).show();
                return null;
            }
        };
    }
}
