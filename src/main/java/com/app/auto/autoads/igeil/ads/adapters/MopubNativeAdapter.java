/*
 * Builds an anonymous native renderer around a MoPub native ad. inflate only notes whether there
 * is a container; bind has the SDK create and fill the ad's view; createView returns that same
 * view afterwards.
 */
package com.app.auto.autoads.igeil.ads.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.NativeAd;

import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdRenderer;
import com.app.auto.autoads.igeil.model.NativeAdRenderer;
import com.app.auto.autoads.igeil.rcactivity.InterstitialActivity;

/**
 * A MoPub native ad, drawn by the MoPubRenderer registered for it; shown as an interstitial, it opens full screen.
 */
public class MopubNativeAdapter extends AdItem {
    public MopubNativeAdapter(AdKey placement) {
        super(placement);
    }

    @Override
    protected AdRenderer createRenderer(final Context screen) {
        return new NativeAdRenderer() {
            private boolean fullScreen;
            private View view;

            {
                // The instance initializer fills the inherited ad and context fields. The
                // parameter is named screen so it doesn't hide the context field it is copied
                // into.
                ad = MopubNativeAdapter.this;
                context = screen;
            }

            @Override
            public View inflate(ViewGroup parent) {
                fullScreen = parent == null;
                // No view is returned because the SDK builds it in bind. inflate must still run
                // first, or fullScreen stays false and the ad never opens full screen.
                return null;
            }

            @Override
            public View bind(Object content) {
                NativeAd nativeAd = (NativeAd) content;
                view = nativeAd.createAdView(context, null);
                nativeAd.renderAdView(view);
                if (fullScreen) {
                    // view is assigned before this call, so createView already returns the filled
                    // view while InterstitialActivity holds this renderer.
                    InterstitialActivity.show(context, this);
                }
                return view;
            }

            @Override
            public View createView() {
                return view;
            }
        };
    }
}
