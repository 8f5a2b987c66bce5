/*
 * Base for renderers that turn an ad's content into a view: inflate builds the layout, possibly
 * without a parent, and bind fills it from the content.
 */
package com.app.auto.autoads.igeil.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class AdRenderer {

    public AdItem ad;
    protected Context context;

    public AdRenderer(AdItem ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    public abstract View inflate(ViewGroup parent);

    public abstract View bind(Object content);

}
