/*
 * Builds a fresh set of strings by passing one hundred literal arguments through
 * StringCipher.decrypt and adding each result to a HashSet. Each call to buildKeywords repeats all
 * of the decryption work and returns a new, mutable set that belongs to the caller.
 */
package com.app.auto.mobile.booster.commfg.event;

import com.app.auto.mobile.booster.StringCipher;

import java.util.HashSet;
import java.util.Set;

public class Keywords{

    /**
     * A HashSet keeps no duplicates, so equal results collapse into one element and the returned
     * set can hold fewer than one hundred entries. If any decrypt call throws, the whole build
     * stops and no set is returned.
     */
    public static Set<String> buildKeywords(){

        // Because each call creates a new set, a caller can add or remove entries without
        // affecting any other caller.
        Set<String> keywords=new HashSet<String>();

        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));
        keywords.add(StringCipher.decrypt(""));

        // The set is returned as it is, not wrapped as unmodifiable.
        return keywords;
    }
}
