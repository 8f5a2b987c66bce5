/*
 * Implements MoPub's renderer interface so the SDK can build and fill a native ad's view.
 * createAdView makes a centred TextView and renderAdView writes the ad's title into it.
 */
package com.app.auto.autoads.igeil.ads.renderers;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeAd;

/**
 * Draws a MoPub native ad as its title.
 */
public class MoPubRenderer implements MoPubAdRenderer {
    @Override
    public View createAdView(Context context, ViewGroup parent) {
        // The parent is ignored and the view is returned unattached.
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF212121);
        view.setBackgroundColor(0xFFE0E0E0);
        return view;
    }

    /**
     * The cast holds only for views made by createAdView above.
     */
    @Override
    public void renderAdView(View view, NativeAd ad) {
        ((TextView) view).setText(ad.getTitle());
    }
}
