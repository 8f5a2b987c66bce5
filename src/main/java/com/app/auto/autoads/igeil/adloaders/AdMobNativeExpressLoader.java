/*
 * Loads an AdMob native express ad sized to the current screen and passes it on through an
 * AdmobNativeExpressAdapter. doLoad reads the default display's metrics, turns the pixel width
 * into a width and height in dp, and clamps both. It then sets that AdSize and the placement key
 * on a new NativeExpressAdView, attaches a listener, and only then sends the request. Success
 * stores the view in the adapter before reporting it, failure reports the code as text, and close
 * and leave-application events are recorded on AdManager.
 */
package com.app.auto.autoads.igeil.adloaders;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.app.auto.autoads.igeil.loader.DisplayUtils;
import com.app.auto.autoads.sdk.mediation.adapter.AdmobNativeExpressAdapter;
import com.app.auto.autoads.igeil.manager.AdManager;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoadListener;
import com.app.auto.autoads.igeil.model.AdLoader;
import com.app.auto.mobile.booster.StringCipher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

public class AdMobNativeExpressLoader extends AdLoader {
    public AdMobNativeExpressLoader(AdKey placement) {
        super(placement);
    }

    @Override
    public void doLoad(Context context, final AdLoadListener listener) {
        final NativeExpressAdView view = new NativeExpressAdView(context);
        String key = placement.getKey();
        // The service name comes from StringCipher. The result is cast to WindowManager and used
        // on the next line, so the name must resolve to that service or this call fails.
        WindowManager windowManager = (WindowManager) context.getSystemService(StringCipher.decrypt("Njw6Kyo5"));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Ad width follows the screen width in dp, height follows the width; both are clamped
        int dp = DisplayUtils.toDp(context, outMetrics.widthPixels) - 20;
        if (dp < 280) {
            dp = 280;
        } else if (dp > 1200) {
            dp = 1200;
        }
        // Integer arithmetic truncates. A width of 340 gives 340*159 = 54060, divided by 320 is
        // 168, minus 20 is 148, which is raised to 250. Any width up to 544 ends at 250.
        int height = dp * 159 / 320 - 20;
        if (height < 250) {
            height = 250;
        } else if (height > 1200) {
            height = 1200;
        }

        // This constructor takes width and height in dp, which is why the pixel width was
        // converted first.
        AdSize adSize = new AdSize(dp, height);
        // The request is built here but sent only after the unit id, size and listener are in
        // place.
        AdRequest request = new AdRequest.Builder().build();
        view.setAdUnitId(key);
        view.setAdSize(adSize);
        final AdmobNativeExpressAdapter adapter = new AdmobNativeExpressAdapter(placement);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdManager.recordClose(adapter);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                listener.onAdError(AdMobNativeExpressLoader.this, adapter, "" + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                AdManager.recordClick(adapter);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The view is stored before the listener is told, so the adapter is never reported
                // empty.
                adapter.setContent(view);
                listener.onAdLoaded(AdMobNativeExpressLoader.this, adapter);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        view.loadAd(request);
    }
}
