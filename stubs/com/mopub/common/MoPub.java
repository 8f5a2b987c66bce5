// Stand-in for the MoPub SDK: location settings; nothing is sent.
package com.mopub.common;

public final class MoPub {
    public enum LocationAwareness { NORMAL, TRUNCATED, DISABLED }

    private static LocationAwareness locationAwareness = LocationAwareness.NORMAL;
    private static int locationPrecision = 6;

    public static void setLocationAwareness(LocationAwareness awareness) { locationAwareness = awareness; }
    public static void setLocationPrecision(int precision) { locationPrecision = precision; }
}
