// Stand-in for the Facebook SDK: app events; nothing is sent.
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    public static void activateApp(Application application) {}
}
