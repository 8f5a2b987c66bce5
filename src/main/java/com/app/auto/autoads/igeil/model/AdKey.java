/*
 * Identifies an ad placement by key string, type and subtype. Equality and hashing both cover all
 * three fields, so it works as a map key in the cache and the request manager.
 */
package com.app.auto.autoads.igeil.model;

import android.text.TextUtils;

import com.app.auto.mobile.booster.StringCipher;

public class AdKey {
    String key;
    int type;
    int subType;

    public String getKey() {
        return key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getSubType() {
        return subType;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof AdKey) {
            AdKey adKey = (AdKey) object;
            // TextUtils.equals treats two null keys as equal, so keys that are both unset still
            // match on type and subtype.
            result = type == adKey.type && subType == adKey.subType && TextUtils.equals(key, adKey.key);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Builds the hash from the same three fields that equals compares, so equal keys always
        // hash alike. A null key becomes the text "null" in the concatenation.
        return (key + StringCipher.decrypt("eg==") + type + StringCipher.decrypt("eg==") + subType).hashCode();
    }

    @Override
    public String toString() {
        return hashCode() + StringCipher.decrypt("Gg==") + key + StringCipher.decrypt("bA==") + type + StringCipher.decrypt("bA==") + subType + StringCipher.decrypt("HA==");
    }
}
