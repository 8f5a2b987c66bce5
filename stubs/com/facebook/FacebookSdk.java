// Stand-in for the Facebook SDK: SDK start; nothing is sent.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {}
}
