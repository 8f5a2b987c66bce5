/*
 * Reads a JSON array of scan entries stored in shared preferences and turns each element into a
 * JunkScanConfig, returning them in a list. The preferences come from the application object when
 * the caller is an Activity, or from a named preferences file when it is a Service. If the stored
 * string equals a marker value, nothing is parsed. A parse failure is caught and logged, so the
 * caller still gets the entries built before it.
 */
package com.app.auto.mobile.booster.cleaning;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.jfgsd.bean.JunkScanConfig;
import com.app.auto.mobile.booster.main.AutoApplication;

import java.util.ArrayList;

import org.json.JSONArray;

public final class AppListLoader {

    public static ArrayList loadAppList(Context context) {

        ArrayList<JunkScanConfig> list = new ArrayList<>();

        SharedPreferences prefs = null;

        // Precondition: callers must pass an Activity or a Service, because any other context
        // leaves prefs null when getString is called below.
        if (context instanceof Activity)
            prefs = ((AutoApplication) ((Activity)context).getApplication())
                        .getPrefs();
        else if (context instanceof Service)
            prefs = context.getSharedPreferences(
                        StringCipher.decrypt(""), Context.MODE_PRIVATE);

        String appsJson = prefs.getString(
                        StringCipher.decrypt(""),
                        StringCipher.decrypt(""));
        // When the stored string equals this marker, no JSON is parsed and the empty list is
        // returned.
        if (appsJson.equals(StringCipher.decrypt("")))
            return list;

        try {
            JSONArray array = new JSONArray(appsJson);

            // optString and optBoolean give an empty string or false for a missing key, so an
            // element lacking some fields still yields a config with those defaults.
            for (int i = 0; i < array.length(); i++) {

                JunkScanConfig config = new JunkScanConfig();
                config.path = array.getJSONObject(i)
                        .optString(StringCipher.decrypt(""));
                config.name = array.getJSONObject(i)
                        .optString(StringCipher.decrypt(""));
                config.recursive = array.getJSONObject(i)
                        .optBoolean(StringCipher.decrypt(""));
                config.showSystem = array.getJSONObject(i)
                        .optBoolean(StringCipher.decrypt(""));
                config.deepScan = array.getJSONObject(i)
                        .optBoolean(StringCipher.decrypt(""));
                config.includeApps = array.getJSONObject(i)
                        .optBoolean(StringCipher.decrypt(""));
                config.removeEmpty = array.getJSONObject(i)
                        .optBoolean(StringCipher.decrypt(""));
                config.skipSymlinks = array.getJSONObject(i)
                        .optBoolean(StringCipher.decrypt(""));

                // The exclude list is only set when its key is present. Empty strings are dropped,
                // so ["a", ""] becomes ["a"]. A value that is not an array fails the cast and ends
                // the loop in the catch below.
                if (array.getJSONObject(i).opt(StringCipher.decrypt(""))
                        != null) {

                    JSONArray excludesArray = (JSONArray) array.getJSONObject(i)
                                    .get(StringCipher.decrypt(""));
                    ArrayList<String> excludesList = new ArrayList<>();

                    for (int j = 0; j < excludesArray.length(); j++) {

                        if (!TextUtils.isEmpty(excludesArray.optString(j)))
                            excludesList.add(excludesArray.optString(j));
                    }
                    config.excludes = excludesList;
                }
                list.add(config);
            }
        } catch (Exception e) {
            // Configs added before the failing element stay in the list, so a partial list is
            // returned rather than an empty one.
            e.printStackTrace();
        }
        return list;
    }
}
