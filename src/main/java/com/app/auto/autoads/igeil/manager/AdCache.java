/*
 * Keeps loaded ads grouped by placement key and caps each group at three by dropping the ones
 * already shown. Adding an ad or reading a group runs trim first, so callers always see pruned
 * lists. Within a group, sorting by show time puts never-shown ads (show time 0) first, and shown
 * ads are removed in that order. The map and its lists are shared by reference, so callers get the
 * live list, not a copy.
 */
package com.app.auto.autoads.igeil.manager;

import com.app.auto.autoads.common.util.LogUtil;
import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.mobile.booster.StringCipher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class AdCache {
    private static final String TAG = AdCache.class.getSimpleName();
    /**
     * Each key maps to one mutable list. A list is created on the first add for its key and is
     * never removed from the map, even when it becomes empty.
     */
    HashMap<AdKey, ArrayList<AdItem>> entries = new HashMap<>();

    private void removeInvalid(ArrayList<AdItem> beans) {
        ArrayList<AdItem> temp = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            AdItem bean = beans.get(i);
            if (bean.canShow()) temp.add(bean);
        }
        beans.removeAll(temp);
    }


    /**
     * Runs trim before the lookup, so the returned list is already capped. It returns null when
     * nothing was ever added for this placement.
     */
    ArrayList<AdItem> getAds(AdKey placement) {
        trim();
        return entries.get(placement);
    }

    /**
     * The ascending sort puts unshown ads at the front, so the scan skips them and removes shown
     * ones until three remain. For example, show times [0,0,10,20,30] drop 10 and 20 and leave
     * [0,0,30]. If every ad is unshown, the index reaches the end and the list stays longer than
     * three.
     */
    public void trim() {
        int count = 0;
        for (ArrayList<AdItem> beans : entries.values()) {
            if (beans != null) {
                removeInvalid(beans);
                if (beans.size() > 3) {
                    Collections.sort(beans, AdItem.COMPARATOR);
                    int index = 0;
                    // Removing at index shifts the next item into the same slot, which is why
                    // index only advances past unshown ads.
                    while (beans.size() > 3 && index < beans.size()) {
                        if (beans.get(index).getShowTime() == 0) {
                            index++;
                        } else {
                            beans.remove(index);
                            count++;
                        }
                    }
                }
            }
        }
        if (count > 0) {
            LogUtil.error(TAG, StringCipher.decrypt("") + count);
        }
    }

    /**
     * The group is found through the ad's own placement, and the ad is removed by equals. Nothing
     * happens if that placement has no group.
     */
    public void remove(AdItem bean) {
        AdKey placement = bean.getPlacement();
        ArrayList<AdItem> beans = entries.get(placement);
        if (beans != null) {
            beans.remove(bean);
        }
    }

    /**
     * Returns true as soon as any listed placement holds an ad with show time 0. Each getAds call
     * trims the whole cache as a side effect.
     */
    boolean hasUnshown(ArrayList<AdKey> placements) {
        for (AdKey placement : placements) {
            ArrayList<AdItem> ads = getAds(placement);
            if (ads == null) continue;
            for (AdItem ad : ads) {
                if (placement.equals(ad.getPlacement())) {
                    if (ad.isNotShown()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Trims right after appending, so the new ad counts toward the cap of three at once.
     */
    public void add(AdItem ad) {
        AdKey key = ad.getPlacement();
        ArrayList<AdItem> response = entries.get(key);
        if (response == null) {
            response = new ArrayList<>();
            entries.put(key, response);
        }
        response.add(ad);
        trim();
    }
}
