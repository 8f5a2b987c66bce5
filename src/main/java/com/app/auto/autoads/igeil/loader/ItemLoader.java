/*
 * Turns one slot's stored config into AdKey placements and keeps the array order.
 */
package com.app.auto.autoads.igeil.loader;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.edffgl.config.GlobalConfig;
import com.app.auto.autoads.igeil.model.AdKey;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A slot's placements, in waterfall order, from the stored config:
 * "slots": {"10": [{"key": "...", "type": 8, "subType": 4}, ...]}.
 */
public class ItemLoader {
    public static ArrayList<AdKey> loadPlacements(int position) {
        JSONObject slots = SettingsStore.getConfigSlots(GlobalConfig.appContext);
        // Slots are keyed by the slot number as a string, so slot 10 looks up "10".
        JSONArray items = slots == null ? null : slots.optJSONArray(String.valueOf(position));
        // Null, not an empty list, means no config is stored or the slot has no entry. A slot with
        // an empty array gives an empty list.
        if (items == null) return null;
        ArrayList<AdKey> placements = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Entries that are not objects are skipped. Missing fields fall back through optString
            // and optInt to an empty key and type 0.
            if (item == null) continue;
            AdKey placement = new AdKey();
            placement.setKey(item.optString("key"));
            placement.setType(item.optInt("type"));
            placement.setSubType(item.optInt("subType"));
            placements.add(placement);
        }
        return placements;
    }
}
