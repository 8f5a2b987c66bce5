// Stand-in for Google Analytics: a tracker that sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {
    Tracker() {}
    public void enableAdvertisingIdCollection(boolean enabled) {}
    public void enableAutoActivityTracking(boolean enabled) {}
    public void enableExceptionReporting(boolean enabled) {}
    public void setScreenName(String name) {}
    /**
     * Sends nothing, unlike Google Analytics' Tracker.
     */
    public void send(Map<String, String> params) {}
}
