/*
 * Returns a banner's own view unchanged, apart from detaching it.
 */
package com.app.auto.autoads.igeil.ads.renderers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdRenderer;

/**
 * Shows an ad whose content is its own view (a banner).
 */
public class ViewRenderer extends AdRenderer {
    public ViewRenderer(AdItem ad, Context context) {
        super(ad, context);
    }

    @Override
    public View inflate(ViewGroup parent) {
        return null;
    }

    @Override
    public View bind(Object content) {
        View view = (View) content;
        // A View can have only one parent. Removing it from an earlier container lets the caller
        // add it to a new one without an IllegalStateException, for example when the same banner
        // is bound again on another screen.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
