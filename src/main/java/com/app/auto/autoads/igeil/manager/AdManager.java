package com.app.auto.autoads.igeil.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.app.auto.autoads.igeil.model.AdListener2;
import com.app.auto.autoads.igeil.model.AdRequest2;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.util.AppUtils2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AdManager {

    private static AdCache cache = new AdCache();
    private static SparseArray<CloseListener> closeListeners = new SparseArray<>();
    private static SparseArray<ClickListener> clickListeners = new SparseArray<>();
    private static SparseArray<ShowListener> showListeners = new SparseArray<>();
    private SparseArray<LoadListener> loadListeners = new SparseArray<>();
    private Context context;
    private AdRequestManager controller;


    public static void recordShow(int position, AdItem item) {
        StatsReporter.reportAdShown(item);
        item.setLoadTime(System.currentTimeMillis());
        cache.add(item);
        StatsReporter.reportEvent(position, item.getPlacement().getType(), item.getPlacement().getSubType());
    }

    public static void recordShowWithMessage(int position, AdItem response, String msg) {
        StatsReporter.reportAdEvent(response, msg);
        StatsReporter.reportEventWithText(position, response.getPlacement().getType(), response.getPlacement().getSubType(), msg);
    }

    private void loadNext(final int position, final ArrayList<AdKey> placements, final AtomicInteger index, AdListener2 listener) {

        if (placements.size() <= index.get()) {//end of placement array
            StatsReporter.reportEventWithLabel(StringCipher.decrypt(""), StatsReporter.getEventName(position));
        } else if (cache.hasUnshown(placements)) {//an unshown ad is already cached
            LogUtil.warn(StringCipher.decrypt(""), StringCipher.decrypt("") + StatsReporter.getEventName(position) + StringCipher.decrypt(""));
        } else {

            AdKey placement = placements.get(index.getAndIncrement());
            if (placement.getType() == 0) {
                //type 0: nothing is requested
            } else if (controller.hasRequest(placement)) {//request is fetching
                controller.addListener(placement, position, listener);
                LogUtil.warn(StringCipher.decrypt(""), StringCipher.decrypt("") + StatsReporter.getEventName(position) + StringCipher.decrypt(""));
            } else {
                AdRequest2 request = AdFactory.createAdapter(placement);
                if (request == null) {
                    HashMap<String, String> params = new HashMap<>();
                    PackageManager manager = context.getPackageManager();
                    PackageInfo info;
                    try {
                        info = manager.getPackageInfo(context.getPackageName(), 0);
                        String version = info.versionName;//version
                        params.put(StringCipher.decrypt(""), version + StringCipher.decrypt("") + StatsReporter.getSourceName(placement.getType()));
                    } catch (Exception e) {
                    }
                    MobclickAgent.onEvent(context, StringCipher.decrypt(""), params);
                    loadNext(position, placements, index, listener);
                } else if (!request.isConfigured()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put(StringCipher.decrypt(""), position + StringCipher.decrypt("") + placement.toString());
                    MobclickAgent.onEvent(context, StringCipher.decrypt(""), params);
                    loadNext(position, placements, index, listener);
                } else {
                    request.setPosition(position);
                    controller.addListener(placement, position, listener);
                    controller.load(request);
                }
            }
        }
    }


    public static void recordClose(AdItem response) {
        StatsReporter.reportAdFailed(response);
        StatsReporter.reportEventSimple(response.getPosition(), response.getPlacement().getType(), response.getPlacement().getSubType());
        cache.remove(response);
        CloseListener listener = closeListeners.get(response.getPosition());
        if (listener != null) {
            listener.onClose();
        }
        recordCallback(response);
    }


    public static void recordClick(AdItem bean) {
        StatsReporter.reportAdLoaded(bean);
        StatsReporter.reportEventWithValue(bean.getPosition(), bean.getPlacement().getType(), bean.getPlacement().getSubType(), bean.getShowTime());
        bean.setShowTime(System.currentTimeMillis());
        ShowListener listener = showListeners.get(bean.getPosition());
        if (listener != null) {
            listener.onShow();
        }
        switch (bean.getPlacement().getType()) {
            case 2:
            case 8:
            case 12:
                cache.remove(bean);
                SettingsStore.incrementCounter(2);
                break;
            case 3:
            case 9:
                SettingsStore.incrementCounter(3);
                break;
            default:
                break;
        }
        if (bean.getPlacement().getSubType() == 4) {
            cache.remove(bean);
        }
    }

    public static void recordCallback(AdItem bean) {
        StatsReporter.logEvent(bean.getPosition(), bean.getPlacement().getType(), bean.getPlacement().getSubType());
        ClickListener listener = clickListeners.get(bean.getPosition());
        clickListeners.remove(bean.getPosition());
        if (listener != null) {
            listener.onClick();
        }
    }

    public AdManager(Context context) {
        this.context = context;
        controller = new AdRequestManager(context);
    }

    public void startLoading(int position) {
        if (AppUtils2.isNetworkAvailable(context)) {
            cache.trim();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.warnAgain(StringCipher.decrypt(""), StringCipher.decrypt("") + StatsReporter.getEventName(position));
                    final ArrayList<AdKey> placements = ItemLoader.loadBeans(position);
                    if (placements != null && placements.size() > 0) {
                        final AtomicInteger index = new AtomicInteger(0);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadNext(position, placements, index, new AdListener2() {
                                    @Override
                                    public void onLoadFailed(AdRequest2 request) {
                                        loadNext(position, placements, index, this);
                                    }

                                    @Override
                                    public void onAdLoaded(AdRequest2 request, AdItem response) {
                                        LoadListener listener = loadListeners.get(position);
                                        if (listener != null) {
                                            listener.onLoaded(response);
                                        }
                                    }

                                    @Override
                                    public void onAdLoadedWithMessage(AdRequest2 request, AdItem response, String msg) {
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

    public AdItem getBestAd(int position) {
        ArrayList<AdKey> placements = ItemLoader.loadBeans(position);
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
