package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.os.Build;

import com.app.auto.mobile.booster.StringCipher;

public class FormatUtils {

    /**
     * 根据设备厂商来判断并格式化空间大小
     */
    public static String formatSize(final Context context, long value) {
        if (Build.MANUFACTURER.equals(StringCipher.decrypt("")))
            value = (long) (value * 1.073742D);
        return SystemInfo.formatSize(context, value);
    }


    /**
     * 判断参数是否为空
     * @param text 序列
     * @return boolean
     */
    public static boolean isEmpty(CharSequence text) {
        return (text == null)
                || (text.equals(""))
                || (text.equals(StringCipher.decrypt("")));
    }
}
