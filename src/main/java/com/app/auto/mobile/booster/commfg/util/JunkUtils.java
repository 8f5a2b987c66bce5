package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.junk.model.BaseJunk;
import com.app.auto.mobile.booster.junk.model.JunkCategory;
import com.app.auto.mobile.booster.junk.model.JunkStats;
import com.app.auto.mobile.booster.junk.model.JunkItem;

public class JunkUtils {
    /**
     * 解析名称
     * @return String
     */
    public static String resolveName() {
        return AppUtils.getPrefixedValue();
    }

    /**
     * 格式化全部杂质大小
     * @param category JunkCategory
     * @param paramString String
     * @param context Context
     * @return String
     */
    public static String formatTotalJunk(JunkCategory category, String paramString, Context context) {
        JunkStats stats = (JunkStats) category.getPayload();
        if (stats != null) {
            long i = 0;
            for (BaseJunk child : category.children)
                i = ((JunkItem) child.getPayload()).size + i;
            paramString = FormatUtils.formatSize(context, i);
        }
        return paramString;
    }

    public static String getDefaultText() {
        return StringCipher.decrypt("");
    }
}
