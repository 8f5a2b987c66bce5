/*
 * Each getter builds a new empty list on every call. Loops over the result run zero times, and a
 * caller changing it affects no later call.
 */
package com.app.auto.mobile.booster.commfg.util;

import java.util.ArrayList;

/**
 * Name lists the scan keeps away from. The code gives no entries for them, so they are empty.
 */
public class StringLists {
    /** Paths of the user's own media: nothing under them is reported as junk. */
    public static Iterable<String> getSingleString() {
        return new ArrayList<>();
    }

    /** The standard folders: kept even when empty. */
    public static Iterable<String> getPrimaryStrings() {
        return new ArrayList<>();
    }

    /** System packages that are treated as ordinary apps. */
    public static ArrayList<String> getExtendedStrings() {
        // Returned as an ArrayList, so callers can also use contains or size.
        return new ArrayList<>();
    }
}
