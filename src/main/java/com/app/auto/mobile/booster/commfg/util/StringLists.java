package com.app.auto.mobile.booster.commfg.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Name lists the scan keeps away from.
 */
public class StringLists {
    /** Paths of the user's own media: nothing under them is reported as junk. */
    public static Iterable<String> getSingleString() {
        return Arrays.asList("/DCIM/", "/Pictures/", "/Music/", "/Movies/", "/Documents/");
    }

    /** The standard folders: kept even when empty. */
    public static Iterable<String> getPrimaryStrings() {
        return Arrays.asList("/Android/data", "/Android/obb", "/DCIM", "/Pictures", "/Music", "/Movies",
                "/Download", "/Documents", "/Alarms", "/Notifications", "/Podcasts", "/Ringtones");
    }

    /** System packages that are treated as ordinary apps. */
    public static ArrayList<String> getExtendedStrings() {
        return new ArrayList<>();
    }
}
