/*
 * Base for renderers whose ad draws itself: inflate and bind both return null, and bind instead
 * passes the loaded content to the subclass's show.
 */
package com.app.auto.autoads.igeil.ads.renderers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdRenderer;

/**
 * Shows an SDK interstitial: it has no view of its own in the app.
 */
public abstract class InterstitialRenderer extends AdRenderer {
    public InterstitialRenderer(AdItem ad, Context context) {
        super(ad, context);
    }

    protected abstract void show(Object content);

    @Override
    public View inflate(ViewGroup parent) {
        return null;
    }

    @Override
    public View bind(Object content) {
        // Callers get null from both steps, so there is nothing to add to a container for these
        // ads.
        show(content);
        return null;
    }
}
