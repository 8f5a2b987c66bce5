/*
 * Holds the child views of one process row, so ProcessAdapter can rebind a recycled row without
 * looking them up again; the adapter reference is stored but not read here.
 */
package com.app.auto.mobile.booster.boost;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    final ProcessAdapter adapter;
    TextView checkView;
    View checkLayout;
    ImageView iconView;
    View frontView;
    TextView nameView;
    TextView memView;

    ViewHolder(ProcessAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
