package com.app.auto.mobile.booster.commfg.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.main.AutoApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

public class SystemInfo2 {
    private static final String TAG = SystemInfo2.class.getSimpleName();

    /**
     * 获取可用ram
     */
    public static long getAvailableMemory(Context paramContext) {
        ActivityManager localActivityManager = (ActivityManager)
                paramContext.getSystemService(StringCipher.decrypt(""));
        ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
        localActivityManager.getMemoryInfo(localMemoryInfo);
        return localMemoryInfo.availMem;
    }

    public static String hashString(String paramString) {
        String str = null;
        try {
            byte[] arrayOfByte = MessageDigest.getInstance(StringCipher.decrypt("")).digest(paramString.getBytes());
            StringBuffer localStringBuffer = new StringBuffer();
            int i = arrayOfByte.length;
            int j = 0;
            while (j < i) {
                String t = Integer.toHexString(arrayOfByte[j] & 0xFF);
                if (t.length() == 1)
                    localStringBuffer.append(0);
                localStringBuffer.append(t);
                j++;
            }
            str = localStringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static boolean isNetworkConnected() {
        if (!AppUtils2.hasPermission(StringCipher.decrypt("")))
            return false;
        try {
            ConnectivityManager localConnectivityManager = (ConnectivityManager)
                    AutoApplication.appContext.getSystemService(StringCipher.decrypt(""));
            if ((localConnectivityManager != null) && (localConnectivityManager.getActiveNetworkInfo() != null)
                    && localConnectivityManager.getActiveNetworkInfo().isConnected()) {
                return true;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return false;
    }

    public static long getTotalMemory(Context paramContext) {
        long l = 0L;
        String str1 = StringCipher.decrypt("");
        try {
            FileReader localFileReader = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            String[] arrayOfString = localBufferedReader.readLine().split(StringCipher.decrypt(""));
            l = Integer.valueOf(arrayOfString[1]).intValue();
            localBufferedReader.close();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return l * 1024L;
    }

    /**
     * 获取国家码
     */
    public static String getCountryCode() {
        String str2 = StringCipher.decrypt("");
        if (AppUtils2.hasPermission(StringCipher.decrypt("")))
            str2 = ((TelephonyManager)
                        AutoApplication.appContext.getSystemService(StringCipher.decrypt(""))).getSimCountryIso();
        if (FormatUtils.isEmpty(str2))
            str2 = Locale.getDefault().getCountry();
        if (!FormatUtils.isEmpty(str2))
            str2 = str2.toUpperCase();
        else
            str2 = StringCipher.decrypt("");
        return str2;
    }

    /**
     * 获取内存占用的百分比
     */
    public static int getMemoryUsagePercent(Context paramContext) {
        long l1 = getAvailableMemory(paramContext);
        long l2 = getTotalMemory(paramContext);
        return (int) ((l2 - l1) * 100L / l2);
    }

    /**
     * 获取唯一标识，首次调用时生成并保存
     */
    public static String getUniqueId(Context paramContext) {
        String str = paramContext.getSharedPreferences(StringCipher.decrypt(""), 0)
                .getString(StringCipher.decrypt(""), "");
        if (TextUtils.isEmpty(str)) {
            str = hashString(UUID.randomUUID().toString() + System.currentTimeMillis());
            paramContext.getSharedPreferences(StringCipher.decrypt(""), 0).edit()
                    .putString(StringCipher.decrypt(""), str).apply();
        }
        return str;
    }
}
