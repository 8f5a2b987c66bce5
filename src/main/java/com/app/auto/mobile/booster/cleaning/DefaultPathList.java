/*
 * Returns a new mutable list holding one root path taken from StringCipher.
 */
package com.app.auto.mobile.booster.cleaning;

import com.app.auto.mobile.booster.StringCipher;

import java.util.ArrayList;
import java.util.List;

public final class DefaultPathList {
    public static List<String> getPaths() {
        List<String> rootPathList = new ArrayList<>();
        rootPathList.add(StringCipher.decrypt(""));
        return rootPathList;
    }
}
