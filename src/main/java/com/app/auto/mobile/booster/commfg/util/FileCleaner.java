package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.cleaning.DefaultPathList;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public final class FileCleaner {
    /**
     * 重命名外部存储中已存在的目录
     */
    public static void renameJunkDirs() {
        try {
            if (Environment.getExternalStorageState().equals(StringCipher.decrypt(""))) {
                File localFile1 = Environment.getExternalStorageDirectory();
                Iterator localIterator = getJunkDirNames().iterator();
                while (localIterator.hasNext()) {
                    String str = (String) localIterator.next();
                    File localFile2 = new File(localFile1.getAbsolutePath() + File.separator + StringCipher.decrypt("") + File.separator + str + StringCipher.decrypt(""));
                    if ((localFile2.exists()) && (localFile2.isDirectory())) {
                        File localFile3 = new File(localFile1.getAbsolutePath() + File.separator + StringCipher.decrypt("") + File.separator + str + StringCipher.decrypt(""));
                        localFile2.renameTo(localFile3);
                    }
                }
            }
        } catch (Exception localException) {
        }
    }

    /**
     * 启动清理缓存线程
     * @param paramContext 上下文
     */
    public static void startCleanupThread(Context paramContext) {
        Thread thread = new Thread((new FileCleaner()).new CleanTask(paramContext));
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * 非精确匹配时，contents包含关键字则返回true；contents与patterns中任一项相同时返回true；其余情况返回false
     * @param tag 上下文
     * @param contents 串内容
     * @param patterns 比较的字符串列表
     * @return boolean
     */
    public static boolean matchesWhitelist(Context tag, String contents, List<String> patterns, boolean preciseMatch) {
        boolean matchingItem = false;
        if (!preciseMatch) {
            if (contents.toLowerCase().contains(StringCipher.decrypt("")))
                return true;
            if (patterns.size() == 0)
                return false;
        }
        Iterator<String> localIterator = patterns.iterator();
        while (localIterator.hasNext() && !matchingItem) {
            matchingItem = contents.equals(localIterator.next());
        }
        return matchingItem;
    }

    /**
     * 判断字符串是否匹配模式串组中的任一模式
     * @param contents 字符串
     * @return boolean
     */
    public static boolean matchesAnyPattern(String contents) {
        Iterator<String> localIterator = getPatternList().iterator();
        while (localIterator.hasNext())
            if (Pattern.compile((String) localIterator.next()).matcher(contents).find())
                return true;
        return false;
    }

    /**
     * 判断paramContext按分隔符拆分后的各段是否为prefixStr各段的真前缀
     */
    public static boolean startsWithPrefix(String paramContext, String prefixStr) {
        boolean startsWithPrefix = false;
        String[] prefix = prefixStr.split(StringCipher.decrypt(""));
        String[] str2 = paramContext.split(StringCipher.decrypt(""));
        if ((prefix == null) || (str2 == null) || (prefix.length == 0) || (str2.length == 0))
            return startsWithPrefix;
        List<String> prefixList = new ArrayList();
        String[] prefixArr = prefix;
        int len = prefixArr.length;
        for (int i = 0; i < len; i++) {
            String s = prefixArr[i];
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            prefixList.add(s.trim());
        }
        List<String> strList = new ArrayList();
        String[] arrayOfString2 = str2;
        len = arrayOfString2.length;
        for (int i = 0; i < len; i++) {
            String str = arrayOfString2[i];
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            strList.add(str.trim());
        }
        if (prefixList.size() > strList.size()) {
            for (int i = 0; i < strList.size(); i++) {
                if (strList.get(i).equals(prefixList.get(i))) {
                    continue;
                }
                return startsWithPrefix;
            }
            startsWithPrefix = true;
        }
        return startsWithPrefix;
    }

    /**
     * 获取模式串
     * @return List
     */
    public static List<String> getPatternList() {
        ArrayList<String> patternList = new ArrayList();
        patternList.add(StringCipher.decrypt(""));
        patternList.add(StringCipher.decrypt(""));
        return patternList;
    }

    /**
     * 判断内容是否包含路径列表中的关键字
     * @param contents 内容
     * @return boolean
     */
    public static boolean containsJunkKeyword(String contents) {
        for (String keyword : DefaultPathList.getPaths())
            if (contents.toLowerCase().contains(keyword))
                return true;
        return false;
    }

    /**
     * 判断字符串是否与正则表达式匹配
     * @param paramString 正则表达式
     * @param paramCharSequence 字符串
     * @return boolean
     */
    public static boolean matchesRegex(String paramString, String paramCharSequence) {
        return Pattern.compile(paramString).matcher(paramCharSequence).find();
    }

    /**
     * 获取待处理的目录名称集合
     * @return List
     */
    public static List<String> getJunkDirNames() {
        ArrayList<String> junkDirNameList = new ArrayList();
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        junkDirNameList.add(StringCipher.decrypt(""));
        return junkDirNameList;
    }

    /**
     * 判断字符串是否匹配任一内置正则表达式
     * @param str 字符串
     * @return boolean
     */
    public static boolean matchesCachePattern(String str) {
        List<String> cachePattern = new ArrayList();
        cachePattern.add(StringCipher.decrypt(""));
        cachePattern.add(StringCipher.decrypt(""));
        cachePattern.add(StringCipher.decrypt(""));
        cachePattern.add(StringCipher.decrypt(""));
        cachePattern.add(StringCipher.decrypt(""));
        cachePattern.add(StringCipher.decrypt(""));
        cachePattern.add(StringCipher.decrypt(""));
        Iterator<String> localIterator = cachePattern.iterator();
        while (localIterator.hasNext())
            if (Pattern.compile(localIterator.next()).matcher(str).find())
                return true;
        return false;
    }

    final class CleanTask
            implements Runnable {
        final Context context;

        CleanTask(Context paramContext) {
            context = paramContext;
        }

        @Override
        public final void run() {
            renameJunkDirs();
            PackageManager packageManager = this.context.getPackageManager();
            Class[] arrayOfClass = new Class[2];
            arrayOfClass[0] = Long.TYPE;
            arrayOfClass[1] = IPackageDataObserver.class;
            Long localLong = Long.MAX_VALUE;
            try {
                Method method = packageManager.getClass().getMethod(StringCipher.decrypt(""), arrayOfClass);
                if (method != null)
                    method.invoke(packageManager, new Object[]{localLong, new ClearObserver()});
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }

        final class ClearObserver
                extends IPackageDataObserver.Stub {
            @Override
            public final void onRemoveCompleted(String paramString, boolean paramBoolean) {
                try {
                    if (Environment.getExternalStorageState().equals(StringCipher.decrypt("")) ) {
                        File localFile1 = Environment.getExternalStorageDirectory();
                        Iterator localIterator = getJunkDirNames().iterator();
                        while (localIterator.hasNext()) {
                            String str = (String) localIterator.next();
                            File localFile2 = new File(localFile1.getAbsolutePath() + File.separator + StringCipher.decrypt("") + File.separator + str + StringCipher.decrypt(""));
                            if ((localFile2.exists()) && (localFile2.isDirectory())) {
                                File localFile3 = new File(localFile1.getAbsolutePath() + File.separator + StringCipher.decrypt("") + File.separator + str + StringCipher.decrypt(""));
                                localFile2.renameTo(localFile3);
                            }
                        }
                    }
                } catch (Exception localException) {
                }
            }
        }
    }
}
