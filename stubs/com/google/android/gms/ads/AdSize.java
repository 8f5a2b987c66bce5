// Stand-in for the Google Mobile Ads SDK (AdMob): an ad size in dp.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public AdSize(int width, int height) {}
}
