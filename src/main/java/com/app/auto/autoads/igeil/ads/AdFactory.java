/*
 * Maps a placement's type, and for types 3 and 14 also its sub type, to the loader class for that
 * network and format. Each call builds a new loader around the same placement.
 */
package com.app.auto.autoads.igeil.ads;

import com.app.auto.autoads.igeil.adloaders.AdMobBannerLoader;
import com.app.auto.autoads.igeil.adloaders.AdMobInterstitialLoader;
import com.app.auto.autoads.igeil.adloaders.AdMobNativeExpressLoader;
import com.app.auto.autoads.igeil.adloaders.AppnextInterstitialLoader;
import com.app.auto.autoads.igeil.adloaders.AppnextNativeLoader;
import com.app.auto.autoads.igeil.adloaders.FacebookBannerLoader;
import com.app.auto.autoads.igeil.adloaders.FacebookInterstitialLoader;
import com.app.auto.autoads.igeil.adloaders.FacebookNativeBannerLoader;
import com.app.auto.autoads.igeil.adloaders.FacebookNativeLoader;
import com.app.auto.autoads.igeil.adloaders.MoPubInterstitialLoader;
import com.app.auto.autoads.igeil.adloaders.MoPubNativeAdLoader;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoader;

/**
 * A placement's loader by its source type; the interstitial types (2, 8, 12, and sub type 4) are one-shot.
 */
public class AdFactory {
    public static AdLoader createLoader(AdKey placement) {
        // Any type not listed below, such as 1 or 10, yields null, so the caller must handle a
        // placement it cannot load.
        switch (placement.getType()) {
            case 2:
                return new FacebookInterstitialLoader(placement);
            case 3:
                // Type 3 with sub type 7 gets the native-banner loader; every other sub type gets
                // the full native loader.
                return placement.getSubType() == 7 ? new FacebookNativeBannerLoader(placement) : new FacebookNativeLoader(placement);
            case 8:
                return new AdMobInterstitialLoader(placement);
            case 9:
                return new AdMobNativeExpressLoader(placement);
            case 11:
                return new AdMobBannerLoader(placement);
            case 12:
                return new MoPubInterstitialLoader(placement);
            case 13:
                return new MoPubNativeAdLoader(placement);
            case 14:
                // Type 14 splits the other way: sub type 4 is the interstitial and every other sub
                // type gets the native loader.
                return placement.getSubType() == 4 ? new AppnextInterstitialLoader(placement) : new AppnextNativeLoader(placement);
            case 15:
                return new FacebookBannerLoader(placement);
            default:
                return null;
        }
    }
}
