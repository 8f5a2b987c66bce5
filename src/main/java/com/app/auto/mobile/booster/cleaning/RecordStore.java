/*
 * A singleton that mirrors package-name records from a database into in-memory sets and answers
 * list queries from them. It receives write requests as EventBus events handled on background
 * threads. The constructor opens an asset database and the record database, builds protected,
 * keyword and system lists, and loads the cleaned and pending sets from records. Counter events
 * post a ScanRequest built from getCleanableNames, the system list and one of two stored lists.
 * getInstance must run first, since construction reads the static appContext, and register must be
 * called before events arrive.
 */
package com.app.auto.mobile.booster.cleaning;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.boost.bean.ProcessCleaner;
import com.app.auto.mobile.booster.commfg.event.Counter;
import com.app.auto.mobile.booster.commfg.event.ItemInfo;
import com.app.auto.mobile.booster.commfg.event.Keywords;
import com.app.auto.mobile.booster.commfg.event.ProcessUnchecked;
import com.app.auto.mobile.booster.commfg.event.ScanRequest;
import com.app.auto.mobile.booster.commfg.event.ProcessChecked;
import com.app.auto.mobile.booster.commfg.util.DatabaseManager;
import com.app.auto.mobile.booster.commfg.util.PackageLists;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordStore {

    /**
     * markCleaned and markPending each add a name to one of cleanedSet and pendingSet and remove
     * it from the other.
     */
    private Set<String> protectedSet = new HashSet<>();
    private Set<String> cleanedSet = new HashSet<>();
    private Set<String> pendingSet = new HashSet<>();

    private static RecordStore instance = null;
    /**
     * Assigned by getInstance just before construction, so the assetDbOpener initializer and the
     * constructor body both see it.
     */
    private static Context appContext = null;

    /**
     * Shared by queryByColumn and queryAll; both are synchronized, so they never use it at the
     * same time.
     */
    private Cursor cursor = null;
    private AssetDatabaseOpener assetDbOpener = new AssetDatabaseOpener(appContext);

    private SQLiteDatabase assetDb = null;
    private SQLiteDatabase recordDb = null;

    private Set<String> whiteList = new HashSet<>();
    private Set<String> systemList = new HashSet<>();

    /**
     * Calling this directly, instead of through getInstance, runs with whatever appContext was
     * stored last, possibly null.
     */
    public RecordStore() {
        assetDb = assetDbOpener.openDatabase(StringCipher.decrypt(""));
        recordDb = DatabaseManager.getInstance(appContext)
                .getDatabase(StringCipher.decrypt(""));
        protectedSet = PackageLists.getProtectedPackages();

        String launcher = ProcessCleaner.getLauncherPackage(appContext);
        // The launcher package joins the protected set only when one is found.
        if (launcher != null)
            protectedSet.add(launcher);

        whiteList = Keywords.buildKeywords();
        systemList = PackageLists.getSystemPackages(appContext);
        // Both loads depend on recordDb opened above; with no database they yield empty sets.
        cleanedSet = queryCleaned();
        pendingSet = queryNameSet();
    }

    /**
     * Synchronized, so concurrent first calls create a single instance. Only the context from the
     * creating call is stored.
     */
    public static synchronized RecordStore getInstance(Context ctx) {

        if (instance == null) {
            appContext = ctx;
            instance = new RecordStore();
        }
        return instance;
    }

    /**
     * The sets change only after execSQL returns normally, so a failed write leaves memory
     * unchanged. A null database or package makes this a no-op.
     */
    private synchronized final void markCleaned(String pkg) {
        if (recordDb == null)
            return;
        if (pkg == null)
            return;
        try {
            recordDb.execSQL(StringCipher
                    .decrypt("")
                    + pkg + StringCipher.decrypt(""));
            cleanedSet.add(pkg);
            pendingSet.remove(pkg);
        } catch (Exception e) { }
    }

    /**
     * Runs two statements in order; if the first throws, the second is skipped and the exception
     * is logged.
     */
    private synchronized final void insertRow(String title, String path, String packageName) {
        try {
            if (recordDb != null) {
                recordDb.execSQL(StringCipher.decrypt("")
                        + title + StringCipher.decrypt("") + path
                        + StringCipher.decrypt(""));
                recordDb.execSQL(StringCipher.decrypt("")
                        + title + StringCipher.decrypt("") + path
                        + StringCipher.decrypt("") + packageName
                        + StringCipher.decrypt(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The table name comes from the event title. Both statements run in order, and failures are
     * silently ignored.
     */
    private synchronized final void clearTable(String table) {
        try {
            if (recordDb != null) {
                recordDb.execSQL(StringCipher.decrypt("") + table
                            + StringCipher.decrypt(""));
                recordDb.execSQL(StringCipher.decrypt("") + table
                            + StringCipher.decrypt(""));
            }
        } catch (Exception e) { }
    }

    /**
     * Same shape as insertRow, but any exception is swallowed without logging.
     */
    private synchronized final void updateRow(String title, String path, String packageName) {
        try {
            if (recordDb != null) {
                recordDb.execSQL(StringCipher.decrypt("")
                            + title + StringCipher.decrypt("") + path
                            + StringCipher.decrypt(""));
                recordDb.execSQL(StringCipher.decrypt("")
                            + title + StringCipher.decrypt("") + path
                            + StringCipher.decrypt("") + packageName
                            + StringCipher.decrypt(""));
            }
        } catch (Exception e) { }
    }

    /**
     * Mirror of markCleaned: it moves the package from cleanedSet to pendingSet after the write
     * succeeds.
     */
    private synchronized final void markPending(String pkg) {
        if (recordDb == null) return;
        if (pkg == null) return;
        try {
            recordDb.execSQL(StringCipher.decrypt("")
                    + pkg + StringCipher.decrypt(""));
            cleanedSet.remove(pkg);
            pendingSet.add(pkg);
        } catch (Exception e) { }
    }

    /**
     * The isRegistered check makes repeated calls harmless.
     */
    public void register() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Unions the cleaned, keyword and system lists, then removes every occurrence of a pending
     * name. Duplicates stay: cleaned {a}, system {a, b} and pending {b} give [a, a]. Order follows
     * hash-set iteration.
     */
    public final synchronized List<String> getCleanableNames() {
        List<String> names = new ArrayList<>();

        try {
            names.addAll(cleanedSet);
            names.addAll(whiteList);
            names.addAll(systemList);
            names.removeAll(pendingSet);
            return names;

        } catch (Exception e) {}
        return names;
    }

    /**
     * Returns column 0 of each row matched with one bound argument. An exception yields the rows
     * read so far, and a null database yields an empty list.
     */
    public final synchronized List<String> queryPending() {
        List<String> result = new ArrayList<>();

        try {
            if (recordDb != null) {
                Cursor cur = recordDb.rawQuery(StringCipher.decrypt(""),
                        new String[]{StringCipher.decrypt("")});
                while (cur.moveToNext())
                    result.add(cur.getString(0));
                cur.close();
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Like queryPending but returns a set, so repeated values collapse to one entry.
     */
    public final synchronized Set<String> queryCleaned() {
        Set<String> result = new HashSet<>();

        try {
            if (recordDb != null) {
                Cursor cur = recordDb.rawQuery(StringCipher.decrypt(""),
                        new String[]{StringCipher.decrypt("")});
                while (cur.moveToNext())
                    result.add(cur.getString(0));
                cur.close();
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Reads one named column through the shared cursor field, with the same error handling as the
     * other queries.
     */
    public final synchronized List<String> queryByColumn() {
        List<String> result = new ArrayList<>();

        try {
            String table = StringCipher.decrypt("");
            if (recordDb != null) {
                cursor = recordDb.query(table,
                        new String[]{StringCipher.decrypt("")},
                        StringCipher.decrypt(""),
                        new String[]{StringCipher.decrypt("")},
                        null, null, null, null);

                while (cursor.moveToNext())
                    result.add(cursor.getString(
                            cursor.getColumnIndex(StringCipher.decrypt(""))));
                cursor.close();
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Runs a query with no bound arguments and collects one named column from every row.
     */
    public final synchronized List<String> queryAll() {
        List<String> result = new ArrayList<>();

        try {
            if (recordDb != null) {
                cursor = recordDb.rawQuery(StringCipher.decrypt(""),
                        null);
                while (cursor.moveToNext())
                    result.add(cursor.getString(
                            cursor.getColumnIndex(StringCipher.decrypt(""))));
                cursor.close();
            }
        } catch (Exception e) { }
        return result;
    }

    public final synchronized List<String> queryNames() {
        List<String> result = new ArrayList<>();

        try {
            if (recordDb != null) {
                Cursor cur = recordDb.rawQuery(StringCipher.decrypt(""),
                        new String[]{StringCipher.decrypt("")});
                while (cur.moveToNext())
                    result.add(cur.getString(0));
                cur.close();
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Set form of queryNames; the constructor uses it to load pendingSet.
     */
    public final synchronized Set<String> queryNameSet() {
        Set<String> result = new HashSet<>();

        try {
            if (recordDb != null) {
                Cursor cur = recordDb.rawQuery(StringCipher.decrypt(""),
                        new String[]{StringCipher.decrypt("")});
                while (cur.moveToNext())
                    result.add(cur.getString(0));
                cur.close();
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Clears the singleton and stops event delivery, so the next getInstance builds a new store
     * and reopens its databases.
     */
    public void release() {
        instance = null;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * ASYNC delivery runs each event on a background thread; the synchronized writers serialise
     * concurrent events. Each code is tested separately, and clearing also requires an open
     * database.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ItemInfo info) {
        if (ItemInfo.clearCode == info.getCode() && recordDb != null)
            clearTable(info.getTitle());
        if (ItemInfo.insertCode == info.getCode())
            insertRow(info.getTitle(), info.getPath(), info.getPackageName());
        if (ItemInfo.updateCode == info.getCode())
            updateRow(info.getTitle(), info.getPath(), info.getPackageName());
    }

    /**
     * ProcessUnchecked marks a package cleaned, while ProcessChecked below marks it pending.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ProcessUnchecked label) {
        try {
            markCleaned(label.getValue());
        } catch (Exception e) { }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ProcessChecked entry) {
        try {
            markPending(entry.getText());
        } catch (Exception e) { }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(Counter count) {
        // Counter.first selects queryNames and modeOne, and Counter.second selects queryPending
        // and modeTwo. Both use the current cleanable names and system list.
        if (Counter.getCount() == Counter.first)
            EventBus.getDefault().post(new ScanRequest(
                    getCleanableNames(),
                    systemList, queryNames(),
                    ScanRequest.modeOne));

        if (Counter.getCount() == Counter.second)
            EventBus.getDefault().post(new ScanRequest(
                    getCleanableNames(),
                    systemList, queryPending(),
                    ScanRequest.modeTwo));
    }
}
