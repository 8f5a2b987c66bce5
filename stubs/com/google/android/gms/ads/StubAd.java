// Stand-in for the Google Mobile Ads SDK (AdMob): what the stand-in ads share.
// A load answers on the main thread: filled when the ad unit id is set, "no fill" when it is empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

final class StubAd {
    static void answer(final String adUnitId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(adUnitId)) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                else listener.onAdLoaded();
            }
        });
    }

    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFFFF59D);
        view.setTextColor(0xFF212121);
        return view;
    }
}
