/*
 * Loads one AdMob banner per doLoad call and hands it to the caller wrapped in an
 * AdmobBannerAdapter. A new AdView gets the placement key as its ad unit id and the stored size,
 * then a listener, and only then is the request sent. On load the adapter receives the view before
 * the listener is told; on failure the numeric code goes out as text; close and leave-application
 * events go to AdManager's close and click records.
 */
package com.app.auto.autoads.igeil.adloaders;

import android.content.Context;

import com.app.auto.autoads.igeil.ads.adapters.AdmobBannerAdapter;
import com.app.auto.autoads.igeil.manager.AdManager;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoadListener;
import com.app.auto.autoads.igeil.model.AdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBannerLoader extends AdLoader {
    /**
     * Size given to each AdView; the one-argument constructor sets MEDIUM_RECTANGLE, the 300x250
     * format.
     */
    private AdSize adSize = null;

    public AdMobBannerLoader(AdKey placement) {
        super(placement);
        this.adSize = AdSize.MEDIUM_RECTANGLE;
    }

    public AdMobBannerLoader(AdKey placement, AdSize adSize) {
        super(placement);
        this.adSize = adSize;
    }

    @Override
    public void doLoad(Context context, final AdLoadListener listener) {
        // A new view and adapter are made on every call, so separate loads never share an ad
        // object; both are final so the listener callbacks can reach them.
        final AdView view = new AdView(context);
        view.setAdUnitId(placement.getKey());
        view.setAdSize(adSize);
        final AdmobBannerAdapter adapter = new AdmobBannerAdapter(placement);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdManager.recordClose(adapter);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The integer code is turned into text, so 3 is reported as "3".
                listener.onAdError(AdMobBannerLoader.this, adapter, "" + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app after a tap is what this loader counts as a click.
                AdManager.recordClick(adapter);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The view is stored first, so the listener's onAdLoaded finds the adapter already
                // holding its content.
                adapter.setContent(view);
                listener.onAdLoaded(AdMobBannerLoader.this, adapter);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        view.loadAd(new AdRequest.Builder().build());
    }
}
