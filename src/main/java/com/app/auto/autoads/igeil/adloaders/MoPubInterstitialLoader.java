/*
 * Loads a MoPub interstitial for the placement key and reports it through a
 * MopubInterstitialAdapter. doLoad creates the interstitial with the caller's context, sets one
 * listener covering load, failure, show, click and dismissal, and then calls load. The loaded
 * interstitial is stored in the adapter before onAdLoaded. Failures pass the error enum's name,
 * and show, click and dismissal feed AdManager's show, click and close records.
 */
package com.app.auto.autoads.igeil.adloaders;

import android.content.Context;

import com.app.auto.autoads.igeil.ads.adapters.MopubInterstitialAdapter;
import com.app.auto.autoads.igeil.manager.AdManager;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoadListener;
import com.app.auto.autoads.igeil.model.AdLoader;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialLoader extends AdLoader {
    public MoPubInterstitialLoader(AdKey placement) {
        super(placement);
    }

    @Override
    public void doLoad(final Context context, final AdLoadListener listener) {
        final MopubInterstitialAdapter adapter = new MopubInterstitialAdapter(placement);
        // The placement key is given at construction; each call makes a new instance, so loads
        // never share one.
        final MoPubInterstitial moPubInterstitial = new MoPubInterstitial(context, placement.getKey());
        moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener(){

            @Override
            public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                // The parameter shadows the outer variable, so the instance passed to this
                // callback is what the adapter stores, before the listener is told.
                adapter.setContent(moPubInterstitial);
                listener.onAdLoaded(MoPubInterstitialLoader.this, adapter);
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                // The error reaches the listener as the enum constant's name, not as a number as
                // in the other loaders.
                listener.onAdError(MoPubInterstitialLoader.this, adapter, moPubErrorCode.name());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
                AdManager.recordShow(adapter);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                AdManager.recordClick(adapter);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                AdManager.recordClose(adapter);
            }
        });
        // load runs only after the listener is set, so its callbacks apply to this request.
        moPubInterstitial.load();
    }
}
