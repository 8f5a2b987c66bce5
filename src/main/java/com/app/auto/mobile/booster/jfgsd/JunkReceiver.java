/*
 * A receiver whose onReceive is empty, so every broadcast it gets is dropped without any action.
 */
package com.app.auto.mobile.booster.jfgsd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The junk screen's receiver for the package broadcast it registers; the scan in progress needs nothing from it.
 */
public class JunkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
