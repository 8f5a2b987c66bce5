package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.auto.mobile.booster.StringCipher;

public class DbHelper extends SQLiteOpenHelper {
    public DatabaseManager manager;
    public int state;

    public DbHelper(DatabaseManager paramDatabaseManager, Context paramContext, String paramString, int paramVersion) {
        super(paramContext, paramString, null, paramVersion);
        manager = paramDatabaseManager;
        state = -1;
        DatabaseManager.dbPath = paramContext.getApplicationInfo().dataDir + StringCipher.decrypt("");
    }

    /**
     * 打开已经存在的数据库，OPEN_READWRITE = 0
     * @param paramString 数据库名
     * @return SQLiteDatabase
     */
    public final synchronized SQLiteDatabase openExistingDatabase(String paramString) {
        return SQLiteDatabase.openDatabase(DatabaseManager.dbPath + paramString, null, 0);
    }

    /**
     * 当第一次创建数据库时创建表
     * @param paramSQLiteDatabase 数据库
     */
    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
        paramSQLiteDatabase.execSQL(StringCipher.decrypt(""));
        paramSQLiteDatabase.execSQL(StringCipher.decrypt(""));
    }

    /**
     * 升级数据库
     * @param paramSQLiteDatabase 数据库
     * @param paramInt1 旧版本号
     * @param paramInt2 新版本号
     */
    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        paramSQLiteDatabase.execSQL(StringCipher.decrypt(""));
        paramSQLiteDatabase.execSQL(StringCipher.decrypt(""));
        paramSQLiteDatabase.execSQL(StringCipher.decrypt(""));
    }
}
