/*
 * Sends a blocking JSON POST to the server named by a string resource and returns the response
 * body as text; describe builds the body that DataReporter sends. Because post does network I/O on
 * the calling thread, it must run off the main thread, as DataReporter does.
 */
package com.app.auto.autoads.igeil.config;

import android.content.Context;

import com.app.auto.mobile.booster.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's config server; its address is the config_server setting.
 */
class ConfigServer {
    static String post(Context context, String path, String body) throws IOException {
        // path is appended as is, so it must begin with the separator, as "/report" does.
        URL url = new URL(context.getString(R.string.config_server) + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            // Any status other than 200, including other 2xx codes, is raised as an IOException
            // that carries the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies until read signals end of stream, holding the whole answer in memory
                // before decoding it as UTF-8.
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every exception path, so the connection is released either
            // way.
            connection.disconnect();
        }
    }

    /**
     * Produces an object with the app's package name and the locale's country code, for example
     * {"package":"<app package>","country":"US"}.
     */
    static String describe(Context context) throws org.json.JSONException {
        return new org.json.JSONObject()
                .put("package", context.getPackageName())
                .put("country", context.getResources().getConfiguration().locale.getCountry())
                .toString();
    }
}
