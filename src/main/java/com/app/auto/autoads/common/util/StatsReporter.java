package com.app.auto.autoads.common.util;

import android.content.Context;

import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.mobile.booster.StringCipher;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class StatsReporter {
    private static final String tag = StatsReporter.class.getSimpleName();
    public static Context appContext;
    private static LocationInfoBean locationInfo;

    public static void logEvent(int eventType, int sourceType, int statusType) {
        String message = getEventName(eventType) + StringCipher.decrypt("") + getSourceName(sourceType) + StringCipher.decrypt("") + getStatusName(statusType) + StringCipher.decrypt("");
        LogUtil.error(tag, message);
    }

    public static void init(Context context) {
        appContext = context;
        locationInfo = new LocationInfoBean(appContext);
    }

    public static void reportAdLoaded(AdItem adItem){
        String eventId = getSourceName(adItem.getPlacement().getType()) + StringCipher.decrypt("");
        Map<String, String> m = new HashMap<>();
        m.put(StringCipher.decrypt(""), locationInfo.getLocation());
        m.put(StringCipher.decrypt(""), getEventName(adItem.getPosition()));
        MobclickAgent.onEvent(appContext, eventId, m);

        reportAdEventWithSuffix(adItem, StringCipher.decrypt(""));
    }

    public static void reportAdShown(AdItem adItem){
        String eventId = getSourceName(adItem.getPlacement().getType()) + StringCipher.decrypt("");
        Map<String, String> m = new HashMap<>();
        m.put(StringCipher.decrypt(""), locationInfo.getLocation());
        if (!adItem.isNotShown()) {
            m.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
        }
        m.put(StringCipher.decrypt(""), getEventName(adItem.getPosition()));
        MobclickAgent.onEvent(appContext, eventId, m);

        reportAdEventWithSuffix(adItem, StringCipher.decrypt(""));
    }

    public static void reportAdClosed(AdItem adItem){
        String eventId = getSourceName(adItem.getPlacement().getType()) + StringCipher.decrypt("");
        Map<String, String> m = new HashMap<>();
        m.put(StringCipher.decrypt(""), locationInfo.getLocation());
        m.put(StringCipher.decrypt(""), getEventName(adItem.getPosition()));
        MobclickAgent.onEvent(appContext, eventId, m);

        reportAdEventWithSuffix(adItem, StringCipher.decrypt(""));
    }

    public static void reportAdError(AdItem adItem, String value){
        String eventId = getSourceName(adItem.getPlacement().getType()) + StringCipher.decrypt("");
        Map<String, String> m = new HashMap<>();
        m.put(StringCipher.decrypt(""), locationInfo.getLocation());
        m.put(StringCipher.decrypt(""), value);
        m.put(StringCipher.decrypt(""), getEventName(adItem.getPosition()));
        MobclickAgent.onEvent(appContext, eventId, m);

        reportAdEventWithSuffix(adItem, StringCipher.decrypt(""));
    }

    private static void reportAdEventWithSuffix(AdItem adItem, String suffix) {
        String eventTag = getEventName(adItem.getPosition()) + suffix;
        LogUtil.error(tag, eventTag);

        Map<String, String> m = new HashMap<>();
        m.put(StringCipher.decrypt(""), locationInfo.getLocation());
        m.put(StringCipher.decrypt(""), getSourceName(adItem.getPlacement().getType()));
        MobclickAgent.onEvent(appContext, eventTag, m);
    }

    public static void reportEvent(String tag){
        LogUtil.error(StatsReporter.tag, tag);

        Map<String, String> m = new HashMap<>();
        m.put(StringCipher.decrypt(""), locationInfo.getLocation());
        MobclickAgent.onEvent(appContext, tag, m);
    }

    public static void reportEvent(int eventType, int sourceType, int statusType){
        reportEvent(getEventName(eventType) + StringCipher.decrypt("") + getSourceName(sourceType) + StringCipher.decrypt("") + getStatusName(statusType) + StringCipher.decrypt(""));
    }

    public static void reportEventWithLabel(String tag, String label){
        LogUtil.error(StatsReporter.tag, tag + StringCipher.decrypt("") + label);
        Map<String, String> m = new HashMap<>();
        m.put(StringCipher.decrypt(""), label);
        m.put(StringCipher.decrypt(""), locationInfo.getLocation());
        MobclickAgent.onEvent(appContext, tag, m);
    }

    public static void reportEventWithText(int eventType, int sourceType, int statusType, String label){
        reportEventWithLabel(getEventName(eventType) + StringCipher.decrypt("") + getSourceName(sourceType) + StringCipher.decrypt("") + getStatusName(statusType) + StringCipher.decrypt(""), label);
    }

    public static void reportEventWithFlag(String tag, boolean flag){
        LogUtil.error(StatsReporter.tag, tag + StringCipher.decrypt("") + flag);
        Map<String, String> m = new HashMap<String, String>();
        if (flag) {
            m.put(StringCipher.decrypt(""), "" + flag);
        }
        m.put(StringCipher.decrypt(""), locationInfo.getLocation());
        MobclickAgent.onEvent(appContext, tag, m);
    }

    public static void reportEventWithValue(int eventType, int sourceType, int statusType, long value){
        reportEventWithFlag(getEventName(eventType) + StringCipher.decrypt("") + getSourceName(sourceType) + StringCipher.decrypt("") + getStatusName(statusType) + StringCipher.decrypt(""), value != 0);
    }

    public static void reportEventSimple(int eventType, int sourceType, int statusType){
        reportEvent(getEventName(eventType) + StringCipher.decrypt("") + getSourceName(sourceType) + StringCipher.decrypt("") + getStatusName(statusType) + StringCipher.decrypt(""));
    }

    public static String getSourceName(int mediation) {
        switch (mediation) {
            case 0:
                return StringCipher.decrypt("");
            case 2:
                return StringCipher.decrypt("");
            case 3:
                return StringCipher.decrypt("");
            case 8:
                return StringCipher.decrypt("");
            case 9:
                return StringCipher.decrypt("");
            case 11:
                return StringCipher.decrypt("");
            case 12:
                return StringCipher.decrypt("");
            case 13:
                return StringCipher.decrypt("");
            case 14:
                return StringCipher.decrypt("");
            case 15:
                return StringCipher.decrypt("");
        }
        return StringCipher.decrypt("");
    }

    public static String getStatusName(int status) {
        switch (status) {
            case 1:
                return StringCipher.decrypt("");
            case 2:
                return StringCipher.decrypt("");
            case 3:
                return StringCipher.decrypt("");
            case 4:
                return StringCipher.decrypt("");
            case 7:
                return StringCipher.decrypt("");
        }
        return StringCipher.decrypt("");
    }

    public static String getEventName(int eventName) {
        switch (eventName) {
            case 1:
                return StringCipher.decrypt("");
            case 3:
                return StringCipher.decrypt("");
            case 4:
                return StringCipher.decrypt("");
            case 6:
                return StringCipher.decrypt("");
            case 7:
                return StringCipher.decrypt("");
            case 8:
                return StringCipher.decrypt("");
            case 9:
                return StringCipher.decrypt("");
            case 10:
                return StringCipher.decrypt("");
            case 11:
                return StringCipher.decrypt("");
            case 12:
                return StringCipher.decrypt("");
            case 14:
                return StringCipher.decrypt("");
            case 20:
                return StringCipher.decrypt("");
            case 21:
                return StringCipher.decrypt("");
            case 22:
                return StringCipher.decrypt("");
            case 23:
                return StringCipher.decrypt("");
            case 24:
                return StringCipher.decrypt("");
            case 25:
                return StringCipher.decrypt("");
            case 26:
                return StringCipher.decrypt("");
            case 27:
                return StringCipher.decrypt("");
            case 28:
                return StringCipher.decrypt("");
            case 29:
                return StringCipher.decrypt("");
            case 30:
                return StringCipher.decrypt("");
            case 31:
                return StringCipher.decrypt("");
            case 32:
                return StringCipher.decrypt("");
            case 46:
                return StringCipher.decrypt("");
            case 47:
                return StringCipher.decrypt("");
        }
        return StringCipher.decrypt("");
    }
}
