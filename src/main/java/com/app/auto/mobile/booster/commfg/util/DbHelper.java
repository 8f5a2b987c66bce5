package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.auto.mobile.booster.StringCipher;

public class DbHelper extends SQLiteOpenHelper {
    public DatabaseManager manager;
    public int state;

    public DbHelper(DatabaseManager paramDatabaseManager, Context context, String paramString, int version) {
        super(context, paramString, null, version);
        manager = paramDatabaseManager;
        state = -1;
        DatabaseManager.dbPath = context.getApplicationInfo().dataDir + StringCipher.decrypt("");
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
     * @param db 数据库
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringCipher.decrypt(""));
        db.execSQL(StringCipher.decrypt(""));
    }

    /**
     * 升级数据库
     * @param db 数据库
     * @param paramInt1 旧版本号
     * @param paramInt2 新版本号
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int paramInt1, int paramInt2) {
        db.execSQL(StringCipher.decrypt(""));
        db.execSQL(StringCipher.decrypt(""));
        db.execSQL(StringCipher.decrypt(""));
    }
}
