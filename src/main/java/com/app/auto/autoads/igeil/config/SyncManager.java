/*
 * Downloads the config on a background thread and stores it only if it parses as a JSON object, so
 * a bad reply never replaces the stored copy. One process-wide instance holds the application
 * context and the tag from the first getInstance call.
 */
package com.app.auto.autoads.igeil.config;

import android.content.Context;
import android.util.Log;

import com.app.auto.autoads.common.util.SettingsStore;

import org.json.JSONObject;

/**
 * Fetches the app's config (feature modes, ad slots and their placements) from the config server and stores it.
 */
public class SyncManager {
    private static SyncManager instance;
    private final Context context;
    private final String tag;

    private SyncManager(Context context, String tag) {
        // Keeping the application context stops the singleton from holding on to an Activity.
        this.context = context.getApplicationContext();
        this.tag = tag;
    }

    /**
     * Later calls return the first instance and ignore their own context and tag.
     */
    public static synchronized SyncManager getInstance(Context context, String tag) {
        if (instance == null) {
            instance = new SyncManager(context, tag);
        }
        return instance;
    }

    public void startSync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String config = ConfigServer.post(context, "/config", ConfigServer.describe(context));
                    // The parse is only a check: a reply that is not a JSON object throws here,
                    // and the save below is skipped.
                    new JSONObject(config);
                    SettingsStore.saveConfig(context, config);
                } catch (Exception e) {
                    Log.w(tag, "config sync failed: " + e);
                }
            }
        }).start();
    }
}
