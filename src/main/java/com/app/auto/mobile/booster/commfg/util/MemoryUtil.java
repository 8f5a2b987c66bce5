/*
 * Reports memory figures in bytes: the device total comes from the first line of a system file,
 * free memory comes from ActivityManager.MemoryInfo, and a single process's PSS comes from
 * getProcessMemoryInfo.
 */
package com.app.auto.mobile.booster.commfg.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.app.auto.mobile.booster.StringCipher;

import java.io.BufferedReader;
import java.io.FileReader;

public class MemoryUtil {

    // 读取首行第二个字段，乘以1024换算为字节
    public static long readTotalMemory() {
        // Any read or parse failure returns 0. Example: a second field of 3891236 gives 3891236 ×
        // 1024 = 3984588864 bytes.
        long totalSize = 0;
        try {
            FileReader fr = new FileReader(StringCipher.decrypt(""));
            BufferedReader reader = new BufferedReader(fr, 8192);
            String firstLine = reader.readLine();
            String[] fields = firstLine.split(StringCipher.decrypt(""));
            String sizeStr = fields[1];
            totalSize = Long.parseLong(sizeStr);
            totalSize = totalSize * 1024;
            reader.close();
            fr.close();

        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return totalSize;
    }

    /**
     * 获取系统可用的内存大小
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringCipher.decrypt(""));
        ActivityManager.MemoryInfo mMemory = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mMemory);

        return mMemory.availMem;
    }

    /**
     * 获取进程占用的内存大小
     */
    public static long getProcessMemory(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringCipher.decrypt(""));
        Debug.MemoryInfo[] infos = activityManager.getProcessMemoryInfo(new int[] { pid });
        if (infos != null && infos.length > 0) {

            // getTotalPss is in kilobytes; multiplying by 1024L converts to bytes in long
            // arithmetic so large values don't overflow an int.
            return infos[0].getTotalPss() * 1024L;
        }

        // An empty or null result array gives 0.
        return 0;
    }

}
