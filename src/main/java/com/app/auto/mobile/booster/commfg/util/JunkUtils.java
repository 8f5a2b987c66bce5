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
     * @param paramCategory JunkCategory
     * @param paramString String
     * @param paramContext Context
     * @return String
     */
    public static String formatTotalJunk(JunkCategory paramCategory, String paramString, Context paramContext) {
        JunkStats localJunkStats = (JunkStats) paramCategory.getPayload();
        if (localJunkStats != null) {
            long i = 0;
            for (BaseJunk child : paramCategory.children)
                i = ((JunkItem) child.getPayload()).size + i;
            paramString = FormatUtils.formatSize(paramContext, i);
        }
        return paramString;
    }

    public static String getDefaultText() {
        return StringCipher.decrypt("");
    }
}
