package com.app.auto.autoads.igeil.manager;

import android.content.Context;
import android.util.SparseArray;

import com.app.auto.autoads.common.util.LogUtil;
import com.app.auto.autoads.common.util.StatsReporter;
import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdListener2;
import com.app.auto.autoads.igeil.model.AdRequest2;
import com.app.auto.mobile.booster.StringCipher;

import java.util.HashMap;

public class AdRequestManager {

    private HashMap<AdKey, AdRequest2> requests = new HashMap<>();
    private HashMap<AdKey, Long> expireTimes = new HashMap<>();
    private HashMap<AdKey, SparseArray<AdListener2>> pendingListeners = new HashMap<>();
    private Context context;

    AdListener2 internalListener = new AdListener2() {

        private void updateExpiry(AdRequest2 request) {
            requests.remove(request.getPlacement());
            long duration = request.getExpireDuration();
            if (duration != 0) {
                expireTimes.put(request.getPlacement(), duration + System.currentTimeMillis());
            }
        }

        @Override
        public void onLoadFailed(AdRequest2 request) {
            requests.remove(request.getPlacement());
            SparseArray<AdListener2> listeners = getOrCreateListeners(request);
            pendingListeners.remove(request.getPlacement());
            for (int i = 0; i < listeners.size(); i++) {
                AdListener2 listener = listeners.valueAt(i);
                listener.onLoadFailed(request);
            }
        }

        @Override
        public void onAdLoaded(AdRequest2 request, AdItem response) {
            updateExpiry(request);
            response.setPosition(request.getPosition());
            AdManager.recordShow(request.getPosition(), response);
            SparseArray<AdListener2> listeners = getOrCreateListeners(request);
            pendingListeners.remove(request.getPlacement());
            for (int i = 0; i < listeners.size(); i++) {
                AdListener2 listener = listeners.valueAt(i);
                listener.onAdLoaded(request, response);
            }
        }

        @Override
        public void onAdLoadedWithMessage(AdRequest2 request, AdItem response, String msg) {
            updateExpiry(request);
            response.setPosition(request.getPosition());
            AdManager.recordShowWithMessage(request.getPosition(), response, msg);
            SparseArray<AdListener2> listeners = getOrCreateListeners(request);
            pendingListeners.remove(request.getPlacement());
            for (int i = 0; i < listeners.size(); i++) {
                AdListener2 listener = listeners.valueAt(i);
                listener.onAdLoadedWithMessage(request, response, msg);
            }
        }

        SparseArray<AdListener2> getOrCreateListeners(AdRequest2 request) {
            SparseArray<AdListener2> listeners = pendingListeners.get(request.getPlacement());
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

    void load(AdRequest2 request) {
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
        requests.put(request.getPlacement(), request);

        request.load(context, internalListener);

        LogUtil.warnAgain(StringCipher.decrypt(""), request.getClass().getSimpleName() + StringCipher.decrypt("") + request.getPlacement().toString() +
                StringCipher.decrypt("") + requests.containsKey(request.getPlacement()));
    }

    void addListener(AdKey placement, int position, AdListener2 listener) {
        SparseArray<AdListener2> listeners = pendingListeners.get(placement);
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
