/*
 * Base for native renderers that show only a title. inflate creates the TextView and notes whether
 * a container was given. bind fills the view and, with no container, opens InterstitialActivity
 * with this renderer. createView returns the same view afterwards.
 */
package com.app.auto.autoads.igeil.ads.renderers;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.NativeAdRenderer;
import com.app.auto.autoads.igeil.rcactivity.InterstitialActivity;

/**
 * Shows a native ad by its title: in the slot's container, or full screen when it is shown as an interstitial.
 */
public abstract class TextRenderer extends NativeAdRenderer {
    private boolean fullScreen;
    private TextView view;

    /**
     * Sets the inherited fields directly instead of passing them to a super constructor.
     */
    protected TextRenderer(AdItem ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    protected abstract String getTitle(Object content);

    @Override
    public View inflate(ViewGroup parent) {
        // A null parent marks the full-screen case; the view is never added to the parent here.
        fullScreen = parent == null;
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF212121);
        view.setBackgroundColor(0xFFE0E0E0);
        return view;
    }

    @Override
    public View bind(Object content) {
        // view is created only in inflate, so calling bind first throws a NullPointerException.
        view.setText(getTitle(content));
        if (fullScreen) {
            InterstitialActivity.show(context, this);
        }
        return view;
    }

    @Override
    public View createView() {
        return view;
    }
}
