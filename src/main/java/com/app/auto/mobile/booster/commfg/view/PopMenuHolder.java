/*
 * Caches a row's TextView in the view tag, so recycled rows skip findViewById.
 */
package com.app.auto.mobile.booster.commfg.view;

import android.widget.TextView;

public class PopMenuHolder {
    public TextView textView;
}
