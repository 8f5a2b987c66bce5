/*
 * Pixel helpers: toDp divides by screen density and rounds, so 75 px at density 1.5 gives 50. The
 * status bar height is 0 when the system resource is missing.
 */
package com.app.auto.autoads.igeil.loader;

import android.content.Context;

public class DisplayUtils {
    public static int toDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
