/*
 * A renderer variant that produces its view through createView. Its constructor passes null for
 * both the ad and the context.
 */
package com.app.auto.autoads.igeil.model;

import android.view.View;

public abstract class NativeAdRenderer extends AdRenderer {
    public abstract View createView();

    protected NativeAdRenderer() {
        super(null, null);
    }
}
