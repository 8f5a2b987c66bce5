package com.app.auto.autoads.igeil.ads.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.NativeAd;

import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdRenderer;

/**
 * A MoPub native ad, drawn by the MoPubRenderer registered for it.
 */
public class AppnextVideoAdapter extends AdItem {
    public AppnextVideoAdapter(AdKey placement) {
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
                NativeAd nativeAd = (NativeAd) content;
                View view = nativeAd.createAdView(context, null);
                nativeAd.renderAdView(view);
                return view;
            }
        };
    }
}
