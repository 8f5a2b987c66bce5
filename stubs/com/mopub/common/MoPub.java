// Stand-in for the MoPub SDK: location settings; nothing is sent.
package com.mopub.common;

public final class MoPub {
    public enum LocationAwareness { NORMAL, TRUNCATED, DISABLED }

    /**
     * Ignored here; MoPub applies this setting to ad requests.
     */
    public static void setLocationAwareness(LocationAwareness awareness) {}
    public static void setLocationPrecision(int precision) {}
}
