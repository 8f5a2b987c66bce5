/*
 * Runs a per-position waterfall over the placements listed for a position. It requests one
 * placement at a time and moves to the next one on failure, error or a missing or unconfigured
 * loader. It stops once a load succeeds, an unshown ad is already cached, or the list runs out.
 * The ad cache and the close, click and show listener maps are static, so the static record
 * methods that loaders and ads call back into share them across all instances. Each instance keeps
 * its own load listeners and request manager.
 */
package com.app.auto.autoads.igeil.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.app.auto.autoads.common.util.LogUtil;
import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.common.util.StatsReporter;
import com.app.auto.autoads.igeil.loader.ItemLoader;
import com.app.auto.autoads.igeil.ads.AdFactory;
import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoadListener;
import com.app.auto.autoads.igeil.model.AdLoader;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AdManager {

    /**
     * One cache for the whole process. recordLoad adds to it, and recordClose and recordShow
     * remove from it.
     */
    private static AdCache cache = new AdCache();
    private static SparseArray<CloseListener> closeListeners = new SparseArray<>();
    private static SparseArray<ClickListener> clickListeners = new SparseArray<>();
    private static SparseArray<ShowListener> showListeners = new SparseArray<>();
    /**
     * Per instance and keyed by position. onAdLoaded in startLoading reads it to hand a freshly
     * loaded ad to the screen.
     */
    private SparseArray<LoadListener> loadListeners = new SparseArray<>();
    private Context context;
    private AdRequestManager requestManager;


    /**
     * Stamps the load time and caches the ad before the event is reported. Caching also trims the
     * placement's group.
     */
    public static void recordLoad(int position, AdItem ad) {
        StatsReporter.reportAdLoaded(ad);
        ad.setLoadTime(System.currentTimeMillis());
        cache.add(ad);
        StatsReporter.reportEvent(position, ad.getPlacement().getType(), ad.getPlacement().getSubType());
    }

    public static void recordError(int position, AdItem ad, String msg) {
        StatsReporter.reportAdError(ad, msg);
        StatsReporter.reportEventWithText(position, ad.getPlacement().getType(), ad.getPlacement().getSubType(), msg);
    }

    /**
     * The shared AtomicInteger is the waterfall cursor for one startLoading call. Each attempt
     * consumes one slot with getAndIncrement, and the callbacks in startLoading reuse the same
     * counter to continue. With three placements the index goes 0, 1, 2, and the next call reports
     * the end of the list.
     */
    private void loadNext(final int position, final ArrayList<AdKey> placements, final AtomicInteger index, AdLoadListener listener) {

        if (placements.size() <= index.get()) {//end of placement array
            StatsReporter.reportEventWithLabel(StringCipher.decrypt(""), StatsReporter.getEventName(position));
        } else if (cache.hasUnshown(placements)) {//an unshown ad is already cached
            LogUtil.warn(StringCipher.decrypt(""), StringCipher.decrypt("") + StatsReporter.getEventName(position) + StringCipher.decrypt(""));
        } else {

            // The slot is consumed before any branch runs. That keeps a recursive call or a later
            // callback from retrying the same placement.
            AdKey placement = placements.get(index.getAndIncrement());
            if (placement.getType() == 0) {
                //type 0: nothing is requested
            } else if (requestManager.hasRequest(placement)) {//request is fetching
                requestManager.addListener(placement, position, listener);
                LogUtil.warn(StringCipher.decrypt(""), StringCipher.decrypt("") + StatsReporter.getEventName(position) + StringCipher.decrypt(""));
            } else {
                AdLoader request = AdFactory.createLoader(placement);
                if (request == null) {
                    HashMap<String, String> params = new HashMap<>();
                    try {
                        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                        params.put(StringCipher.decrypt(""), version + StringCipher.decrypt("") + StatsReporter.getSourceName(placement.getType()));
                    } catch (Exception e) {
                    }
                    MobclickAgent.onEvent(context, StringCipher.decrypt(""), params);
                    // A placement with no loader is skipped by recursing straight to the next
                    // slot.
                    loadNext(position, placements, index, listener);
                } else if (!request.isConfigured()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put(StringCipher.decrypt(""), position + StringCipher.decrypt("") + placement.toString());
                    MobclickAgent.onEvent(context, StringCipher.decrypt(""), params);
                    loadNext(position, placements, index, listener);
                } else {
                    request.setPosition(position);
                    // The listener is registered before load starts, so a result that comes back
                    // during load still reaches this waterfall.
                    requestManager.addListener(placement, position, listener);
                    requestManager.load(request);
                }
            }
        }
    }


    /**
     * Removes the ad from the cache and fires the close listener for its position, then goes
     * through recordClick, which fires and discards the click listener for that position.
     */
    public static void recordClose(AdItem ad) {
        StatsReporter.reportAdClosed(ad);
        StatsReporter.reportEventSimple(ad.getPosition(), ad.getPlacement().getType(), ad.getPlacement().getSubType());
        cache.remove(ad);
        CloseListener listener = closeListeners.get(ad.getPosition());
        if (listener != null) {
            listener.onClose();
        }
        recordClick(ad);
    }


    /**
     * The show-time value reported is the one from before the current time is stamped, so an ad
     * shown for the first time reports 0. After stamping, the ad sorts behind unshown ads in the
     * cache, and trim can remove it.
     */
    public static void recordShow(AdItem ad) {
        StatsReporter.reportAdShown(ad);
        StatsReporter.reportEventWithValue(ad.getPosition(), ad.getPlacement().getType(), ad.getPlacement().getSubType(), ad.getShowTime());
        ad.setShowTime(System.currentTimeMillis());
        ShowListener listener = showListeners.get(ad.getPosition());
        if (listener != null) {
            listener.onShow();
        }
        // Types 2, 8 and 12 leave the cache at once and bump counter 2. Types 3 and 9 stay cached
        // and bump counter 3. Whatever the type, subtype 4 is also removed below.
        switch (ad.getPlacement().getType()) {
            case 2:
            case 8:
            case 12:
                cache.remove(ad);
                SettingsStore.incrementCounter(2);
                break;
            case 3:
            case 9:
                SettingsStore.incrementCounter(3);
                break;
            default:
                break;
        }
        if (ad.getPlacement().getSubType() == 4) {
            cache.remove(ad);
        }
    }

    /**
     * The click listener is taken out of the map before it is called, so each registered click
     * listener fires at most once.
     */
    public static void recordClick(AdItem ad) {
        StatsReporter.logEvent(ad.getPosition(), ad.getPlacement().getType(), ad.getPlacement().getSubType());
        ClickListener listener = clickListeners.get(ad.getPosition());
        clickListeners.remove(ad.getPosition());
        if (listener != null) {
            listener.onClick();
        }
    }

    public AdManager(Context context) {
        this.context = context;
        requestManager = new AdRequestManager(context);
    }

    /**
     * Does nothing without a network. Placements are read on a new thread, and the waterfall is
     * then posted to the main looper, so loader and request-manager state are only touched from
     * the main thread. An empty or null placement list starts nothing.
     */
    public void startLoading(int position) {
        if (AppUtils.isNetworkAvailable(context)) {
            cache.trim();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.warn(StringCipher.decrypt(""), StringCipher.decrypt("") + StatsReporter.getEventName(position));
                    final ArrayList<AdKey> placements = ItemLoader.loadPlacements(position);
                    if (placements != null && placements.size() > 0) {
                        final AtomicInteger index = new AtomicInteger(0);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadNext(position, placements, index, new AdLoadListener() {
                                    @Override
                                    public void onLoadFailed(AdLoader request) {
                                        // Failure and error both advance the same cursor, so the
                                        // waterfall moves to the next placement.
                                        loadNext(position, placements, index, this);
                                    }

                                    @Override
                                    public void onAdLoaded(AdLoader request, AdItem response) {
                                        LoadListener listener = loadListeners.get(position);
                                        if (listener != null) {
                                            listener.onLoaded(response);
                                        }
                                    }

                                    @Override
                                    public void onAdError(AdLoader request, AdItem response, String msg) {
                                        loadNext(position, placements, index, this);
                                    }
                                });
                            }
                        });
                    }
                }
            });

            thread.start();
        }
    }

    public interface CloseListener {
        public void onClose();
    }

    public interface ClickListener {
        public void onClick();
    }

    public interface ShowListener {
        public void onShow();
    }

    public void setCloseListener(int position, CloseListener listener) {
        closeListeners.put(position, listener);
    }

    public void setClickListener(int position, ClickListener listener) {
        clickListeners.put(position, listener);
    }

    public void setLoadListener(int position, LoadListener listener) {
        loadListeners.put(position, listener);
    }

    public interface LoadListener {
        public void onLoaded(AdItem response);
    }

    /**
     * Collects every cached ad across the position's placements and returns the one with the
     * lowest show time, so an unshown ad wins over any shown one. Collections.sort is stable, so
     * among several unshown ads the one from the earliest listed placement wins. Returns null when
     * there are no placements or no cached ads.
     */
    public AdItem getBestAd(int position) {
        ArrayList<AdKey> placements = ItemLoader.loadPlacements(position);
        ArrayList<AdItem> beans = new ArrayList<>();
        if (placements == null) return null;
        for (AdKey placement : placements) {
            ArrayList<AdItem> response = cache.getAds(placement);
            if (response != null) {
                beans.addAll(response);
            }
        }
        if (beans.size() == 0) return null;
        Collections.sort(beans, AdItem.COMPARATOR);
        return beans.get(0);
    }

    public void removeLoadListener(int position) {
        loadListeners.remove(position);
    }

    public void removeClickListener(int position) {
        clickListeners.remove(position);
    }

    public void removeShowListener(int position) {
        showListeners.remove(position);
    }

    public void removeCloseListener(int position) {
        closeListeners.remove(position);
    }


}
