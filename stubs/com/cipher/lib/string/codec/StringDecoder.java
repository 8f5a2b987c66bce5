// Stand-in for the com.cipher.lib string codec (not served by any registry).
// It decodes nothing: the app's hidden strings come back as they are written.
package com.cipher.lib.string.codec;

public final class StringDecoder {
    public static String decode(String encoded, String key) {
        return encoded;
    }
}
