/*
 * Loads the cleaning rule library into memory. loadRules copies the bundled asset into the app's
 * files directory when needed, then parses four consecutive sections. Each section opens with a
 * header row that gives its row count, and the sections fill the cache-entry, residual,
 * custom-path and whitelist collections in that order. getInstance hands out one shared object,
 * and the getters expose the live collections that loadRules clears and refills under dataLock.
 */
package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.jfgsd.bean.CustomPath;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理清理规则库
 */
public final class CleanRuleManager {

    // 单例模式
    private static CleanRuleManager instance = null;
    /**
     * Guards only the lazy creation inside getInstance; the constructor writes instance without
     * taking this lock.
     */
    private static Object instanceLock = new Object();

    // 数据同步锁对象
    private Object dataLock = new Object();

    // ----------------------------------------------------
    // ----- 定义数据对象

    // 白名单列表
    private java.util.List whiteList;

    //CacheBean列表
    private java.util.Map cacheBeansByPkg;
    /**
     * Holds entries whose type field is anything other than 1, grouped by package name in the same
     * way as cacheBeansByPkg.
     */
    private Map cacheBeansOther;
    private Map unusedMapH;
    private Map unusedMapI;

    // 残留文件
    private Map residualsByPkg;

    // 自定义清理路径
    private Map customPaths;

    boolean loaded = false;

    /**
     * The first object constructed, directly or through getInstance, becomes the shared instance;
     * later direct constructions give separate objects that getInstance never returns. The maps
     * are concurrent, but whiteList is a plain ArrayList, so access to it relies on dataLock.
     */
    public CleanRuleManager() {
        if (instance == null) {
            instance = this;
        }
        cacheBeansByPkg = new ConcurrentHashMap();
        residualsByPkg = new ConcurrentHashMap();

        cacheBeansOther = new ConcurrentHashMap();
        unusedMapH = new ConcurrentHashMap();
        unusedMapI = new ConcurrentHashMap();
        customPaths = new ConcurrentHashMap();
        whiteList = new ArrayList();
    }

    // ----------------------------------------------------
    // ----- 一些数据接口

    public static CleanRuleManager getInstance() {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new CleanRuleManager();
            }
        }

        return instance;
    }

    // 添加一个残留缓存到列表里
    private void addResidual(String[] split) {

        // Expects at least four fields: index 0 is not read, and fields 1 to 3 become path, label
        // and package name.
        AppResidual residual = new AppResidual();
        residual.path = split[1];
        residual.label = split[2];
        residual.packageName = split[3];

        // Rows naming the same package are appended to one list. This lookup-then-put runs only
        // from loadRules under dataLock, so no second loader interleaves.
        if (this.residualsByPkg.keySet().contains(residual.packageName)) {
            ((List) this.residualsByPkg.get(residual.packageName)).add(residual);
        } else {
            java.util.List list = new java.util.ArrayList();
            list.add(residual);

            this.residualsByPkg.put(residual.packageName, list);
        }
    }

    // 添加一个缓存到列表
    private void addCacheBean(String[] split) {

        CacheBean bean = new CacheBean();

        // Field order is id, package name, label, description, path template, type, file count. A
        // non-numeric id, type or count throws NumberFormatException, which nothing in loadRules
        // catches, so the load ends with the maps partly filled.
        bean.id = Integer.parseInt(split[0]);
        bean.packageName = split[1];
        bean.label = split[2];
        bean.description = split[3];

        // The stored path is the template passed through AppUtils.expandPrefix together with the
        // package name, not the raw field.
        bean.cachePath = AppUtils.expandPrefix(split[4], bean.packageName);
        if (TextUtils.isEmpty(bean.description)) {
            bean.description = StringCipher.decrypt("");
        }

        bean.type = Integer.parseInt(split[5]);
        bean.fileCount = Integer.parseInt(split[6]);

        // Type 1 entries go to cacheBeansByPkg, the map getCacheBeans returns; every other type
        // goes to cacheBeansOther.
        if (bean.type == 1) {
            if (this.cacheBeansByPkg.keySet().contains(bean.packageName)) {
                ((List) this.cacheBeansByPkg.get(bean.packageName)).add(bean);
            } else {
                java.util.List list = new java.util.ArrayList();
                list.add(bean);

                this.cacheBeansByPkg.put(bean.packageName, list);
            }
        } else {

            if (this.cacheBeansOther.keySet().contains(bean.packageName)) {
                ((List) this.cacheBeansOther.get(bean.packageName)).add(bean);
            } else {
                java.util.List list = new java.util.ArrayList();
                list.add(bean);

                this.cacheBeansOther.put(bean.packageName, list);
            }
        }
    }

    // 加载规则库，里面分批循环处理数据
    public final void loadRules(Context context) {

        // Copy, clear and parse all run under dataLock, so a reader holding getDataLock never sees
        // half-filled collections.
        synchronized (this.dataLock) {

            // 从这里检查是否存在这个目录
            File dir = new File(context.getFilesDir().getPath()
                    + StringCipher.decrypt(""));
            if (!dir.exists()) {
                dir.mkdir();
            }

            // 获取规则库文件及标记文件
            File localFile_Rule = new File(context.getFilesDir()
                    .getPath() + StringCipher.decrypt(""));
            File localFile_Flag = new File(context.getFilesDir()
                    .getPath() + StringCipher.decrypt(""));

            AssetManager mAssetMgr = context.getAssets();

            // The asset is copied when the rule file is missing or empty, or when the flag file is
            // absent. The flag is created only after all sections parse, so a load that returned
            // early makes the next call copy again.
            if (!localFile_Rule.exists() || localFile_Rule.length() <= 0 || !localFile_Flag.exists()) {
                try {
                    localFile_Rule.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // 将asset文件保存到本地文件夹
                try (InputStream assetIn = mAssetMgr.open(StringCipher.decrypt(""));
                     FileOutputStream localFileOut = new FileOutputStream(localFile_Rule)) {

                    // The output stream was opened without append, so the asset's bytes replace
                    // the old rule file; try-with-resources closes both streams even on failure.
                    copyStream(assetIn, localFileOut);

                    localFileOut.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            String readAll = FileSizeHelper.getInstance().readEntry(localFile_Rule.getPath());
            StringReader strR = new StringReader(readAll);
            String[] rowAarray = readAll.split("\n");

            // Clearing comes after the file is read, so a reload replaces the previous rules
            // rather than appending to them.
            this.cacheBeansByPkg.clear();
            this.residualsByPkg.clear();
            this.cacheBeansOther.clear();
            this.unusedMapH.clear();
            this.unusedMapI.clear();
            this.customPaths.clear();
            this.whiteList.clear();

            // 读取注释；头部不匹配时该部分长度按0处理
            String mHead = rowAarray[0];
            String[] mHeads = mHead.split(StringCipher.decrypt(""));

            long number = 0;
            // When a header's first two fields match the expected markers, the third is the row
            // count. With other markers the count stays 0 and the section is empty. An unparsable
            // count returns at once, leaving the collections cleared and no flag file.
            if (mHeads[0].equals(StringCipher.decrypt("")) && mHeads[1].equals(StringCipher.decrypt(""))) {
                try {
                    number = Long.parseLong(mHeads[2]);
                } catch (Exception e1) {
                    return;
                }
            }
            int i;
            int start = 1;
            // Example: a count of 3 gives end 4, so rows 1 to 3 are cache rows and row 4 is the
            // next header. A count beyond the remaining rows throws
            // ArrayIndexOutOfBoundsException.
            int end = (int) (start + number);// 获取数据长度
            for (i = start; i < end; i++) {
                String line = rowAarray[i];
                String[] split = line.split(StringCipher.decrypt(""));

                // Rows without exactly seven fields are skipped but still use up a counted row.
                if (split.length == 7) {
                    this.addCacheBean(split);
                }
            }

            // 读取第二部分
            start = end;
            // Each later header is the row just past the previous section, and start then moves
            // past it. When the markers don't match, end stays below start and the loop runs zero
            // times.
            mHead = rowAarray[start];
            mHeads = mHead.split(StringCipher.decrypt(""));
            start += 1;
            if (mHeads[0].equals(StringCipher.decrypt(""))
                    && mHeads[1].equals(StringCipher.decrypt(""))) {
                try {
                    end = (int) (start + Long.parseLong(mHeads[2]));
                } catch (Exception e) {
                    return;
                }
            }

            for (i = start; i < end; i++) {

                String line = rowAarray[i];
                String[] split = line.split(StringCipher.decrypt(""));

                if (split.length == 4) {
                    this.addResidual(split);
                }
            }

            // 读取第三部分
            start = end;
            mHead = rowAarray[start];
            mHeads = mHead.split(StringCipher.decrypt(""));
            start += 1;
            if (mHeads[0].equals(StringCipher.decrypt(""))
                    && mHeads[1].equals(StringCipher.decrypt(""))) {
                try {
                    end = (int) (start + Long.parseLong(mHeads[2]));
                } catch (Exception e) {
                    return;
                }
            }

            for (i = start; i < end; i++) {

                String line = rowAarray[i];
                String[] split = line.split(StringCipher.decrypt(""));

                if (split.length == 2) {
                    CustomPath customPath = new CustomPath(split[0], split[1]);
                    // Keyed by the CustomPath's name, so a later row with the same name replaces
                    // the earlier one.
                    customPaths.put(customPath.name, customPath);

                }
            }

            // 读取第四部分
            start = end;
            mHead = rowAarray[start];
            mHeads = mHead.split(StringCipher.decrypt(""));
            start += 1;
            if (mHeads[0].equals(StringCipher.decrypt(""))
                    && mHeads[1].equals(StringCipher.decrypt(""))) {
                try {
                    end = (int) (start + Long.parseLong(mHeads[2]));
                } catch (Exception e) {
                    return;
                }
            }

            for (i = start; i < end; i++) {

                String line = rowAarray[i];
                String[] split = line.split(StringCipher.decrypt(""));

                // Whitelist rows get no field-count check; the first field of every counted row is
                // added, duplicates included.
                this.whiteList.add(split[0]);

            }

            // 重新生成flag
            try {
                // The flag marks the local rule file as usable, so later loads read it directly
                // and skip the asset copy.
                localFile_Flag.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // ----------------------------------------------------
    // ----- 内部方法

    protected final void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 1000-byte chunks until read returns -1 at end of stream; a zero-byte read
        // would also stop it.
        byte[] bytes = new byte[1000];
        for (int len = in.read(bytes); len > 0; len = in.read(bytes)) {
            out.write(bytes, 0, len);
        }
    }

    // ----------------------------------------------------
    // ----- 数据封装方法

    public final java.util.List getWhiteList() {
        // The getters return live collections, not copies; hold getDataLock while iterating, since
        // loadRules clears and refills them in place.
        return this.whiteList;
    }

    public final java.util.Map getCacheBeans() {
        return this.cacheBeansByPkg;
    }

    public final java.util.Map getResiduals() {
        return this.residualsByPkg;
    }

    public final Object getDataLock() {
        return this.dataLock;
    }

    public final Map getCustomPaths() {
        return this.customPaths;
    }
}
