package com.app.auto.mobile.booster.commfg.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.text.format.Formatter;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists running processes together with their private dirty memory, and kills a chosen list of
 * them. Below Lollipop the list comes from running app processes; from Lollipop on it comes from
 * running services, with each process listed once. getRunningProcesses keeps only processes whose
 * name resolves through getApplicationInfo. killProcesses then passes those names to
 * killBackgroundProcesses and sums the memory recorded at listing time.
 */
public class ProcessUtil {

    /**
     * 杀死选中的程序列表，并返回释放的内存大小信息
     */
    public static String killProcesses(List<RunningProcessBean> killList, Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringCipher.decrypt(""));
        long memorySize = 0;
        for (RunningProcessBean processInfo : killList) {

            activityManager.killBackgroundProcesses(processInfo.getProcessName());

            // The sum uses memory recorded when the list was built, whether or not the kill freed
            // it, so the returned text is that recorded total.
            memorySize += processInfo.getMemory();

        }

        // The byte total becomes localized text with a size unit.
        return Formatter.formatFileSize(context, memorySize);
    }

    // 获取运行中的程序列表
    public static List<RunningProcessBean> getRunningProcesses(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringCipher.decrypt(""));
        PackageManager pm = context.getPackageManager();
        List<RunningProcessBean> processes = new ArrayList<RunningProcessBean>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                String processName = processInfo.processName;

                Debug.MemoryInfo[] arrayOfMemoryInfo = activityManager
                        .getProcessMemoryInfo(new int[] { processInfo.pid });
                // getTotalPrivateDirty is in kilobytes; multiplying by 1024L gives bytes as a
                // long.
                long memorySize = arrayOfMemoryInfo[0].getTotalPrivateDirty() * 1024L;

                try {
                    // A process name that is not an installed package name throws
                    // NameNotFoundException, and that process is left out of the result.
                    ApplicationInfo ainfo = pm.getApplicationInfo(processName, 0);
                    String appname = ainfo.loadLabel(pm).toString();

                    RunningProcessBean bean = new RunningProcessBean();
                    bean.setProcessName(processName);
                    bean.setMemory(memorySize);
                    processes.add(bean);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Set<String> listedProcesses = new HashSet<String>();
            // Integer.MAX_VALUE asks for every running service rather than a capped number.
            for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                String processName = runningServiceInfo.process;
                // Set.add returns false for a name already seen, so a process hosting several
                // services yields one entry.
                if (!listedProcesses.add(processName)) {
                    continue;
                }

                Debug.MemoryInfo[] arrayOfMemoryInfo = activityManager
                        .getProcessMemoryInfo(new int[] { runningServiceInfo.pid });
                long memorySize = arrayOfMemoryInfo[0].getTotalPrivateDirty() * 1024L;

                try {
                    ApplicationInfo ainfo = pm.getApplicationInfo(processName, 0);
                    String appname = ainfo.loadLabel(pm).toString();

                    RunningProcessBean bean = new RunningProcessBean();
                    bean.setProcessName(processName);
                    bean.setMemory(memorySize);
                    processes.add(bean);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        return processes;
    }
}
