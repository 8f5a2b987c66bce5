// Stand-in for the Google Mobile Ads SDK (AdMob): a native express view, loaded and shown like a banner.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
