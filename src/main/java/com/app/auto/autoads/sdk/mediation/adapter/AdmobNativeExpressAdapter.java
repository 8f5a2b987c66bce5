/*
 * Binds an AdMob native express placement to ViewRenderer, which AdItem obtains through
 * createRenderer. The AdKey goes to AdItem unchanged.
 */
package com.app.auto.autoads.sdk.mediation.adapter;

import android.content.Context;
import com.app.auto.autoads.igeil.ads.renderers.ViewRenderer;

import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdRenderer;

/**
 * An AdMob native express ad: its view goes in the container.
 */
public class AdmobNativeExpressAdapter extends AdItem {
    public AdmobNativeExpressAdapter(AdKey placement) {
        super(placement);
    }

    @Override
    protected AdRenderer createRenderer(Context context) {
        return new ViewRenderer(this, context);
    }
}
