/*
 * A Facebook native placement whose rendering goes through TextRenderer, with the ad's headline as
 * the title.
 */
package com.app.auto.autoads.sdk.mediation.adapter;

import android.content.Context;
import com.app.auto.autoads.igeil.ads.renderers.TextRenderer;
import com.facebook.ads.NativeAd;

import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdRenderer;

/**
 * A Facebook native ad, shown by its headline.
 */
public class FacebookNativeAdapter extends AdItem {
    public FacebookNativeAdapter(AdKey placement) {
        super(placement);
    }

    @Override
    protected AdRenderer createRenderer(Context context) {
        return new TextRenderer(this, context) {
            @Override
            protected String getTitle(Object content) {
                return ((NativeAd) content).getAdHeadline();
            }
        };
    }
}
