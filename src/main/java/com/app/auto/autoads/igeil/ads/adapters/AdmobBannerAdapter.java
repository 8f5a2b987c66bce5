/*
 * Wraps an AdMob placement whose loaded content is a view; ViewRenderer detaches that view from
 * any earlier parent and returns it for the caller to place.
 */
package com.app.auto.autoads.igeil.ads.adapters;

import android.content.Context;
import com.app.auto.autoads.igeil.ads.renderers.ViewRenderer;

import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdRenderer;

/**
 * An AdMob banner: its view goes in the container.
 */
public class AdmobBannerAdapter extends AdItem {
    public AdmobBannerAdapter(AdKey placement) {
        super(placement);
    }

    @Override
    protected AdRenderer createRenderer(Context context) {
        return new ViewRenderer(this, context);
    }
}
