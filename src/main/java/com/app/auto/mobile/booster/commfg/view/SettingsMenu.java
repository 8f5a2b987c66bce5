/*
 * A PopMenu over a list of Option items. It adds only a typed constructor that takes an Activity
 * as the context.
 */
package com.app.auto.mobile.booster.commfg.view;

import android.app.Activity;

import com.app.auto.mobile.booster.commfg.event.Option;

import java.util.List;

/**
 * The boost screen's options menu.
 */
public class SettingsMenu extends PopMenu {
    public SettingsMenu(Activity activity, List<Option> options) {
        super(activity, options);
    }
}
