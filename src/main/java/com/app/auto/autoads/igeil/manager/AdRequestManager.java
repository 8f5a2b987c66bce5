/*
 * Tracks in-flight loads per placement, a cool-down deadline per placement and the waterfall
 * listeners waiting on each placement. Every loader reports to the single internal listener. It
 * clears the in-flight entry, may set a cool-down, and fans the result out to every position
 * waiting on that placement. While a placement's cool-down is running, load reports a failure
 * straight away instead of calling the loader.
 */
package com.app.auto.autoads.igeil.manager;

import android.content.Context;
import android.util.SparseArray;

import com.app.auto.autoads.common.util.LogUtil;
import com.app.auto.autoads.common.util.StatsReporter;
import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoadListener;
import com.app.auto.autoads.igeil.model.AdLoader;
import com.app.auto.mobile.booster.StringCipher;

import java.util.HashMap;

public class AdRequestManager {

    /**
     * Placements whose loader has started and not yet reported back. AdManager uses it to join a
     * running load instead of starting another.
     */
    private HashMap<AdKey, AdLoader> requests = new HashMap<>();
    /**
     * Absolute time in milliseconds before which a new load for the placement is refused.
     */
    private HashMap<AdKey, Long> expireTimes = new HashMap<>();
    private HashMap<AdKey, SparseArray<AdLoadListener>> pendingListeners = new HashMap<>();
    private Context context;

    AdLoadListener internalListener = new AdLoadListener() {

        // With an expire duration of 60000 reported at time T, loads for this placement fail until
        // T+60000. A duration of 0 sets no cool-down.
        private void updateExpiry(AdLoader request) {
            requests.remove(request.getPlacement());
            long duration = request.getExpireDuration();
            if (duration != 0) {
                expireTimes.put(request.getPlacement(), duration + System.currentTimeMillis());
            }
        }

        @Override
        public void onLoadFailed(AdLoader request) {
            requests.remove(request.getPlacement());
            SparseArray<AdLoadListener> listeners = getOrCreateListeners(request);
            // The listener set is detached before it is iterated. Listeners that call loadNext may
            // register on the same placement again, and those go into a fresh set instead of
            // changing the one being looped over.
            pendingListeners.remove(request.getPlacement());
            for (int i = 0; i < listeners.size(); i++) {
                AdLoadListener listener = listeners.valueAt(i);
                listener.onLoadFailed(request);
            }
        }

        @Override
        public void onAdLoaded(AdLoader request, AdItem response) {
            updateExpiry(request);
            response.setPosition(request.getPosition());
            AdManager.recordLoad(request.getPosition(), response);
            SparseArray<AdLoadListener> listeners = getOrCreateListeners(request);
            pendingListeners.remove(request.getPlacement());
            for (int i = 0; i < listeners.size(); i++) {
                AdLoadListener listener = listeners.valueAt(i);
                listener.onAdLoaded(request, response);
            }
        }

        @Override
        public void onAdError(AdLoader request, AdItem response, String msg) {
            updateExpiry(request);
            response.setPosition(request.getPosition());
            AdManager.recordError(request.getPosition(), response, msg);
            SparseArray<AdLoadListener> listeners = getOrCreateListeners(request);
            pendingListeners.remove(request.getPlacement());
            for (int i = 0; i < listeners.size(); i++) {
                AdLoadListener listener = listeners.valueAt(i);
                listener.onAdError(request, response, msg);
            }
        }

        // If no set exists, the empty one created here is removed again right after by the caller,
        // so the loop simply runs zero times.
        SparseArray<AdLoadListener> getOrCreateListeners(AdLoader request) {
            SparseArray<AdLoadListener> listeners = pendingListeners.get(request.getPlacement());
            if (listeners == null) {
                listeners = new SparseArray<>();
                pendingListeners.put(request.getPlacement(), listeners);
            }
            return listeners;
        }
    };

    public AdRequestManager(Context context) {
        this.context = context;
    }

    /**
     * A running cool-down fails the request through the internal listener, so the waiting
     * waterfalls advance to their next placement. An expired deadline is cleared and the load
     * proceeds.
     */
    void load(AdLoader request) {
        if (expireTimes.containsKey(request.getPlacement())) {
            long time = System.currentTimeMillis();
            if (time < expireTimes.get(request.getPlacement())) {
                LogUtil.warn(StringCipher.decrypt(""), StringCipher.decrypt("") + StatsReporter.getEventName(request.getPosition()) + StringCipher.decrypt(""));
                internalListener.onLoadFailed(request);
                return;
            } else {
                expireTimes.remove(request.getPlacement());
            }
        }
        // Recorded before load is called. If the loader reports back during load, its callback's
        // removal comes after this put and the entry does not stay behind.
        requests.put(request.getPlacement(), request);

        request.load(context, internalListener);

        LogUtil.warn(StringCipher.decrypt(""), request.getClass().getSimpleName() + StringCipher.decrypt("") + request.getPlacement().toString() +
                StringCipher.decrypt("") + requests.containsKey(request.getPlacement()));
    }

    /**
     * Keyed by position, so a second listener for the same position and placement replaces the
     * first.
     */
    void addListener(AdKey placement, int position, AdLoadListener listener) {
        SparseArray<AdLoadListener> listeners = pendingListeners.get(placement);
        if (listeners == null) {
            listeners = new SparseArray<>();
            pendingListeners.put(placement, listeners);
        }
        listeners.put(position, listener);
    }

    public boolean hasRequest(AdKey placement) {
        return requests.containsKey(placement);
    }
}
