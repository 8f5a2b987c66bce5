/*
 * Turns a loaded Appnext native ad into text for TextRenderer, which builds the TextView and
 * decides between container and full screen.
 */
package com.app.auto.autoads.igeil.ads.adapters;

import android.content.Context;
import com.app.auto.autoads.igeil.ads.renderers.TextRenderer;
import com.appnext.nativeads.NativeAd;

import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdRenderer;

/**
 * An Appnext native ad, shown by its title.
 */
public class AppnextNativeAdapter extends AdItem {
    public AppnextNativeAdapter(AdKey placement) {
        super(placement);
    }

    @Override
    protected AdRenderer createRenderer(Context context) {
        return new TextRenderer(this, context) {
            @Override
            protected String getTitle(Object content) {
                // Only the title is used; no other asset of the ad is displayed.
                return ((NativeAd) content).getAdTitle();
            }
        };
    }
}
