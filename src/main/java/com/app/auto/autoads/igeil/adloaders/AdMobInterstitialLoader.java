/*
 * Loads an AdMob full-screen interstitial and reports it to the caller inside an
 * AdmobInterstitialAdapter. doLoad sets the placement key as the ad unit id, attaches a listener,
 * and sends the request last. The loaded InterstitialAd is stored in the adapter before onAdLoaded
 * fires. Errors pass on the integer code as text, and open, close and leave-application events
 * feed AdManager's show, close and click records.
 */
package com.app.auto.autoads.igeil.adloaders;

import android.content.Context;

import com.app.auto.autoads.igeil.ads.adapters.AdmobInterstitialAdapter;
import com.app.auto.autoads.igeil.manager.AdManager;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoadListener;
import com.app.auto.autoads.igeil.model.AdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialLoader extends AdLoader {
    public AdMobInterstitialLoader(AdKey placement) {
        super(placement);
    }

    @Override
    public void doLoad(Context context, final AdLoadListener listener) {
        // Each call builds its own interstitial and adapter and keeps nothing on the loader, so
        // the adapter ends up as the holder of the loaded ad.
        final InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(placement.getKey());
        final AdmobInterstitialAdapter adapter = new AdmobInterstitialAdapter(placement);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdManager.recordClose(adapter);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                AdManager.recordClick(adapter);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Content goes in before the listener hears of the load, so a caller can show the
                // ad from inside onAdLoaded.
                adapter.setContent(interstitial);
                listener.onAdLoaded(AdMobInterstitialLoader.this, adapter);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                listener.onAdError(AdMobInterstitialLoader.this, adapter, "" + i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // For this format, opening the full-screen ad is what counts as a show.
                AdManager.recordShow(adapter);
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
