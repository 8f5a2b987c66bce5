package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;

import com.app.auto.autoads.igeil.bean.LocationInfoBean;

public class LocationHolder {

    private static Context appContext;
    private static LocationInfoBean locationInfo;

    /**
     * 初始化
     * @param context 上下文
     */
    public static void init(final Context context) {
        appContext = context;
        locationInfo = new LocationInfoBean(context);
    }
}
