/*
 * Decodes an encoded string through StringDecoder, using one fixed key for every call.
 */
package com.app.auto.mobile.booster;

import com.cipher.lib.string.codec.StringDecoder;

public final class StringCipher {
    public static String decrypt(String encoded) {
        return StringDecoder.decode(encoded, "CIPHER_KEY_PLACEHOLDER");
    }
}
