/*
 * Parses a comma-separated spec into three ints, each 0 when its part is absent or not a number.
 */
package com.app.auto.autoads.igeil.bean;

/**
 * A feature's remote setting, written "mode,value,storedValue".
 * mode: 0 off, 1 on, 2 the user's switch decides.
 */
public class TimeSlot {
    public int mode;
    public int value;
    public int storedValue;

    public TimeSlot(String spec) {
        if (spec == null) return;
        // Example: "1, 30" gives mode 1, value 30 and storedValue 0, with trim absorbing the
        // space. Parts after the third are ignored, and a null spec leaves all three at 0.
        String[] parts = spec.split(",");
        mode = parse(parts, 0);
        value = parse(parts, 1);
        storedValue = parse(parts, 2);
    }

    private static int parse(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void reset() {
        mode = 0;
        value = 0;
        storedValue = 0;
    }
}
