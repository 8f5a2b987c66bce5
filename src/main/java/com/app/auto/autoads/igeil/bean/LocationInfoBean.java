/*
 * Stores the area string in its own preferences file and returns it. When nothing or an empty
 * string is stored, it falls back to the current locale's country code.
 */
package com.app.auto.autoads.igeil.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The user's area, sent with every analytics event: the one DataReporter kept, else the device's country.
 */
public class LocationInfoBean {
    private static final String PREFS = "location_info";
    private static final String AREA = "area";
    private final Context context;

    public LocationInfoBean(Context context) {
        // Keeps the application context when there is one, so a bean made from an activity doesn't
        // keep that activity alive.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String readLocation() {
        return prefs().getString(AREA, "");
    }

    public void saveLocation(String area) {
        prefs().edit().putString(AREA, area).apply();
    }

    public String getLocation() {
        String area = readLocation();
        // DataReporter saves an empty string when the server's answer has no area, and that also
        // falls back here. For example, a device with a German locale then gives "DE".
        return TextUtils.isEmpty(area) ? context.getResources().getConfiguration().locale.getCountry() : area;
    }
}
