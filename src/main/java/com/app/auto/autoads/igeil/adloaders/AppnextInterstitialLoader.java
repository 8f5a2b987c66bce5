/*
 * Loads an Appnext interstitial for the placement key and reports it through an
 * AppnextInterstitialAdapter. This SDK takes one callback object per event, so doLoad registers
 * five. Click, close and open feed AdManager's click, close and show records. Error forwards the
 * SDK's message, and loaded stores the interstitial in the adapter before notifying the listener.
 * loadAd is called only after all five callbacks are set.
 */
package com.app.auto.autoads.igeil.adloaders;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.app.auto.autoads.igeil.ads.adapters.AppnextInterstitialAdapter;
import com.app.auto.autoads.igeil.manager.AdManager;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoadListener;
import com.app.auto.autoads.igeil.model.AdLoader;

public class AppnextInterstitialLoader extends AdLoader {
    public AppnextInterstitialLoader(AdKey placement) {
        super(placement);
    }

    @Override
    public void doLoad(Context context, final AdLoadListener listener) {
        String key = placement.getKey();
        // The key goes into the constructor rather than a setter; a new instance per call keeps
        // each load separate.
        final Interstitial interstitial = new Interstitial(context, key);
        final AppnextInterstitialAdapter adapter = new AppnextInterstitialAdapter(placement);

        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                AdManager.recordClick(adapter);
            }
        });

        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                AdManager.recordClose(adapter);
            }
        });

        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                // Concatenating with an empty literal means a null message reaches the listener as
                // the text "null" rather than as null.
                listener.onAdError(AppnextInterstitialLoader.this, adapter, "" + s);
            }
        });

        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                // The string argument of this callback is ignored; the adapter gets the
                // interstitial object, stored before the listener is told.
                adapter.setContent(interstitial);
                listener.onAdLoaded(AppnextInterstitialLoader.this, adapter);
            }
        });

        interstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                AdManager.recordShow(adapter);
            }
        });

        interstitial.loadAd();
    }
}
