/*
 * A lazily created singleton. Each report call posts the device description to /report on a new
 * thread and stores the area from the answer in LocationInfoBean.
 */
package com.app.auto.autoads.igeil.config;

import android.content.Context;
import android.util.Log;

import com.app.auto.autoads.igeil.bean.LocationInfoBean;

import org.json.JSONObject;

/**
 * Sends the install report to the config server and keeps the area it answers.
 */
public class DataReporter {
    private static DataReporter instance;
    private final Context context;

    private DataReporter(Context context) {
        // Keeps only the application context, so the singleton never holds on to the activity that
        // first created it.
        this.context = context.getApplicationContext();
    }

    public static synchronized DataReporter getInstance(Context context) {
        if (instance == null) {
            instance = new DataReporter(context);
        }
        return instance;
    }

    public void report() {
        // Each call starts its own thread, so two calls send two reports.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String answer = ConfigServer.post(context, "/report", ConfigServer.describe(context));
                    // A missing area is saved as an empty string, which
                    // LocationInfoBean.getLocation treats as unset.
                    new LocationInfoBean(context).saveLocation(new JSONObject(answer).optString("area"));
                } catch (Exception e) {
                    Log.w("DataReporter", "install report failed: " + e);
                }
            }
        }).start();
    }
}
