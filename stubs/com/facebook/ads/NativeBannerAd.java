// Stand-in for Facebook Audience Network: a native banner ad, loaded and shown like a native ad.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAd {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
