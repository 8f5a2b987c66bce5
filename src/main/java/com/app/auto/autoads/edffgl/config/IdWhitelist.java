/*
 * Answers whether an int id belongs to a fixed set of codes.
 */
package com.app.auto.autoads.edffgl.config;

import java.util.ArrayList;

/**
 * ID白名单
 */
public class IdWhitelist {
    private static final ArrayList<Integer> codes = new ArrayList<>();

    public static boolean isListed(int id) {
        // Fills the list lazily on the first call, so afterwards isListed(30) is true and
        // isListed(27) is false.
        if (codes.size() == 0) {
            codes.add(28);
            codes.add(29);
            codes.add(30);
            codes.add(31);
            codes.add(32);
        }
        return codes.contains(id);
    }
}
