// Stand-in for Facebook Audience Network: what the stand-in ads share.
// A load answers on the main thread: filled when the placement id is set, NO_FILL when it is empty.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

final class StubAd {
    static void answer(final Ad ad, final String placementId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(placementId)) listener.onError(ad, AdError.NO_FILL);
                else listener.onAdLoaded(ad);
            }
        });
    }
}
