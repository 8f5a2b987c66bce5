package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.auto.mobile.booster.StringCipher;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DatabaseManager {
    private static String defaultDbName = StringCipher.decrypt("");
    private static DatabaseManager instance = null;
    public static String dbPath = "";
    private Map databases;
    private Context context;

    public DatabaseManager(Context paramContext) {
        this.databases = new HashMap();
        context = null;
        this.context = paramContext;
        openDatabase(context, StringCipher.decrypt(""), 1);
    }

    /**
     * 获取数据库管理者
     * @param paramContext 上下文
     * @return DatabaseManager
     */
    public static synchronized DatabaseManager getInstance(Context paramContext) {
        if (instance == null)
            instance = new DatabaseManager(paramContext);
        return instance;
    }

    /**
     * 获取已打开的数据库
     * @param paramString 数据库名
     * @return SQLiteDatabase，未打开时为null
     */
    public final SQLiteDatabase getDatabase(String paramString) {
        Map localMap = databases;
        SQLiteDatabase localSQLiteDatabase = null;
        if (localMap.get(paramString) != null)
            localSQLiteDatabase = (SQLiteDatabase) databases.get(paramString);
        return localSQLiteDatabase;
    }

    /**
     * 打开（保存）数据库
     * @param paramContext 上下文
     * @param paramString 数据库名
     * @param version 数据库版本
     */
    public final void openDatabase(Context paramContext, String paramString, int version) {
        DbHelper dbHelper = new DbHelper(this, paramContext, paramString, version);
        SQLiteDatabase localSQLiteDatabase = null;
        try {
            if (new File(dbPath + paramString).exists()) {
                localSQLiteDatabase = dbHelper.openExistingDatabase(paramString);
            } else {
                localSQLiteDatabase = dbHelper.getWritableDatabase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (localSQLiteDatabase != null)
            databases.put(paramString, localSQLiteDatabase);
    }
}
