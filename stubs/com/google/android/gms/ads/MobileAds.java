// Stand-in for the Google Mobile Ads SDK (AdMob): SDK start; nothing is sent.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String applicationCode) {}
    public static void setAppMuted(boolean muted) {}
    public static void setAppVolume(float volume) {}
}
