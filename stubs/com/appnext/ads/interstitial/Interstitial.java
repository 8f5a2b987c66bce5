// Stand-in for the Appnext SDK: an interstitial. A load answers on the main thread (filled when the
// placement id is set, "No Ads" when it is empty); showAd() reports it opened, then closed.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) { onAdClicked = callback; }
    public void setOnAdClosedCallback(OnAdClosed callback) { onAdClosed = callback; }
    public void setOnAdErrorCallback(OnAdError callback) { onAdError = callback; }
    public void setOnAdLoadedCallback(OnAdLoaded callback) { onAdLoaded = callback; }
    public void setOnAdOpenedCallback(OnAdOpened callback) { onAdOpened = callback; }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) onAdError.adError(AppnextError.NO_ADS);
                else onAdLoaded.adLoaded(placementId);
            }
        });
    }

    public void showAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Opened and closed are reported back to back, with nothing drawn; the Appnext SDK
                // shows a full-screen ad and reports it closed only when the user dismisses it.
                onAdOpened.adOpened();
                onAdClosed.onAdClosed();
            }
        });
    }
}
