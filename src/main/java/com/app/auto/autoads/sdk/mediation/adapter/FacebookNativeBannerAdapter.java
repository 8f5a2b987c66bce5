/*
 * A Facebook native banner placement whose rendering goes through TextRenderer, with the banner
 * ad's headline as the title.
 */
package com.app.auto.autoads.sdk.mediation.adapter;

import android.content.Context;
import com.app.auto.autoads.igeil.ads.renderers.TextRenderer;
import com.facebook.ads.NativeBannerAd;

import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdRenderer;

/**
 * A Facebook native banner ad, shown by its headline.
 */
public class FacebookNativeBannerAdapter extends AdItem {
    public FacebookNativeBannerAdapter(AdKey placement) {
        super(placement);
    }

    @Override
    protected AdRenderer createRenderer(Context context) {
        return new TextRenderer(this, context) {
            @Override
            protected String getTitle(Object content) {
                return ((NativeBannerAd) content).getAdHeadline();
            }
        };
    }
}
