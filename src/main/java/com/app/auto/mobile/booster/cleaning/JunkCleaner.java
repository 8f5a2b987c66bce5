/*
 * Event-driven singleton that starts junk scans and deletes the files behind scan results. It
 * registers itself on the default EventBus. JunkScanStart builds a JunkScanner once the service
 * reports it is ready. JunkScanCancel stops that scanner or, when none exists, posts the finishing
 * events itself. JunkCursor and FileGroupClean events pick paths out of the result model and pass
 * them to cleanFile, which either runs a shell command on the path or walks the tree deleting
 * entries. Deletions are counted in deletedCount, and a DeletedFile event is posted at throttled
 * intervals so listeners can show progress.
 */
package com.app.auto.mobile.booster.cleaning;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.AutoCleanLocalService;
import com.app.auto.mobile.booster.commfg.event.ScanState;
import com.app.auto.mobile.booster.commfg.event.ScanGroupDone;
import com.app.auto.mobile.booster.commfg.event.ProcessList;
import com.app.auto.mobile.booster.commfg.event.Tombstone;
import com.app.auto.mobile.booster.commfg.util.CleanRuleManager;
import com.app.auto.mobile.booster.commfg.util.FileCleaner;
import com.app.auto.mobile.booster.commfg.util.ShellUtil;
import com.app.auto.mobile.booster.commfg.util.StorageIndex;
import com.app.auto.mobile.booster.commfg.util.SystemInfo;
import com.app.auto.mobile.booster.jfgsd.bean.JunkItemNode;
import com.app.auto.mobile.booster.junk.model.BaseJunk;
import com.app.auto.mobile.booster.junk.model.JunkScanComplete;
import com.app.auto.mobile.booster.junk.model.DuplicateGroup;
import com.app.auto.mobile.booster.junk.model.FileEntry;
import com.app.auto.mobile.booster.junk.model.FileGroup;
import com.app.auto.mobile.booster.junk.model.JunkScanCancel;
import com.app.auto.mobile.booster.junk.model.FileGroupClean;
import com.app.auto.mobile.booster.junk.model.JunkScanStart;
import com.app.auto.mobile.booster.junk.model.JunkCursor;
import com.app.auto.mobile.booster.junk.model.JunkItem;
import com.app.auto.mobile.booster.junk.model.DeletedFile;
import com.app.auto.mobile.booster.junk.model.JunkCleanerReady;
import com.app.auto.mobile.booster.junk.model.JunkCleanerPing;
import com.app.auto.mobile.booster.junk.model.JunkItemCleaned;
import com.app.auto.mobile.booster.junk.model.Vacant;
import com.app.auto.mobile.booster.main.AutoApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class JunkCleaner {
    private static final String TAG = JunkCleaner.class.getSimpleName();
    private static JunkCleaner instance = null;
    /**
     * Static switch: the shell step in cleanFile runs only while this is true and aggressiveMode
     * is false.
     */
    public static boolean deleteEnabled = false;
    JunkItemNode junkNode = new JunkItemNode();
    /**
     * Reloaded from preferences at the start of each JunkCursor and FileGroupClean event. When
     * true, cleanFile skips the shell step and deleteEntry may record large archives through
     * StorageIndex.
     */
    boolean aggressiveMode = false;
    private AutoCleanLocalService service;
    private volatile boolean cancelled = false;
    /**
     * Shared by every deletion path and reset to 0 for each JunkCursor event; together with
     * batchSize it decides when a progress event is posted.
     */
    private int deletedCount = 0;
    /**
     * With 10, progress goes out at deletion counts 10, 20, 30 and so on.
     */
    private int batchSize = 10;
    SystemInfo fileHelper = null;
    /**
     * Non-null while a scanner is held; cleared by JunkScanComplete or a cancel, and checked so
     * startScan does not build a second scanner while one is held.
     */
    JunkScanner scanTask = null;
    List rootPaths;

    private JunkCleaner(AutoCleanLocalService fileFunctionService) {
        this.service = fileFunctionService;
        this.fileHelper = new SystemInfo(this.service);
        this.rootPaths = this.fileHelper.getStoragePaths();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AutoApplication application = (AutoApplication) this.service.getApplication();
        // The stored value is a millisecond time kept as a string. A Vacant event is posted when
        // it is missing or more than 259200000 ms (72 hours) old. A stored value that is not a
        // decimal number makes Long.parseLong throw out of the constructor.
        if (application.getPrefs().contains(StringCipher.decrypt(""))) {
            if (System.currentTimeMillis() - Long.parseLong(application.getPrefs().getString(StringCipher.decrypt(""), StringCipher.decrypt(""))) > 259200000) {
                EventBus.getDefault().post(new Vacant());
            }
        } else {
            EventBus.getDefault().post(new Vacant());
        }
    }

    /**
     * Later calls return the first instance and ignore their argument.
     */
    public static JunkCleaner getInstance(AutoCleanLocalService fileFunctionService) {
        if (instance != null) {
            return instance;
        }
        JunkCleaner junkWorker = new JunkCleaner(fileFunctionService);
        instance = junkWorker;
        return junkWorker;
    }

    /**
     * Synchronized on this, like the cancel handler's block. That handler sets cancelled before
     * taking the lock, which lets the wait loop below see the cancel and return while this method
     * still holds the lock.
     */
    private synchronized void startScan() {
        this.cancelled = false;
        if (this.scanTask == null) {
            JunkScanner junkCleanupTask;
            AutoApplication application = (AutoApplication) this.service.getApplicationContext();
            HashSet<String> defaultSet = application == null ? new HashSet<String>() : application.getProcessSet();
            // Polls every 20 ms until the service reports both ready flags, and returns without a
            // scanner if a cancel arrives meanwhile.
            while (true) {
                if (this.service.isReady() && this.service.isScannerReady()) {
                    break;
                } else if (this.cancelled) {
                    return;
                } else {
                    SystemClock.sleep(20);
                }
            }
            // The scanner is built from the service's scan-result lists and started while the rule
            // manager's data lock is held.
            synchronized (CleanRuleManager.getInstance().getDataLock()) {
                junkCleanupTask = new JunkScanner(this.service, this.rootPaths, this.service.getScanResult().getCustomPaths(), defaultSet, this.service.getPackages(), this.service.getAppLabels(), this.service.getScanResult().getCacheBeans(), this.service.getScanResult().getResiduals());
                this.scanTask = junkCleanupTask;
                junkCleanupTask.startScan();
            }
        }
    }

    /**
     * Deletes one path. When shell deletion is enabled and aggressiveMode is off, and the path is
     * non-blank and exists, a command made of a StringCipher prefix and the single-quoted path
     * runs through ShellUtil and counts as one deletion. Throwables from that step are printed,
     * not thrown. Either way, a file that still exists afterwards goes to cleanDirectory, so the
     * Java walk also covers what the shell left behind.
     */
    private void cleanFile(File file, boolean notify) {
        try {
            if (Build.VERSION.SDK_INT < 14) {
                //SDK not up to requirement
            } else if (!this.aggressiveMode && deleteEnabled) {
                String path = file.getAbsolutePath();
                if (!TextUtils.isEmpty(path) && !path.trim().equals(StringCipher.decrypt("")) && new File(path).exists()) {
                    path.replace(" ", StringCipher.decrypt(""));
                    ShellUtil.execute(StringCipher.decrypt("") + quoteForShell(path));
                    this.deletedCount++;
                    //throttle ui updates
                    if (notify && (this.deletedCount % this.batchSize == 0 || this.deletedCount <= 1)) {
                        SystemClock.sleep(20);
                        notifyDeleted(path);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (file.exists()) {
            cleanDirectory(file, notify);
        }
    }

    /**
     * Wraps the path in single quotes and turns each embedded quote into '\'' so the shell reads
     * the path as one literal argument; for example, a'b becomes 'a'\''b'.
     */
    private static String quoteForShell(String path) {
        return "'" + path.replace("'", "'\\''") + "'";
    }

    private synchronized void notifyDeleted(String message) {
        DeletedFile deletedFile = new DeletedFile();
        deletedFile.setName(message);
        EventBus.getDefault().post(deletedFile);
    }

    /**
     * Breadth-first walk that deletes files as they are found and queues directories. Every
     * visited directory is appended to dirList, and dirList is then deleted from the end back to
     * the start, so deeper directories, which were added later, go before their parents; the root
     * goes last. If fileToDelete cannot be listed, it is treated as a plain file. An
     * OutOfMemoryError while listing either skips one subdirectory's contents or ends the whole
     * walk.
     */
    private void cleanDirectory(File fileToDelete, boolean notify) {
        File[] files;
        int counte;
        LinkedList<File> pathList = new LinkedList<>();
        List<File> dirList = new LinkedList<>();
        try {
            files = fileToDelete.listFiles();
            if (files != null) {
                for (counte = 0; counte < files.length; counte++) {
                    if (files[counte].isDirectory()) {
                        pathList.add(files[counte]);
                    } else {
                        deleteEntry(files[counte], notify);
                    }
                }
                while (!pathList.isEmpty()) {
                    File file = pathList.removeFirst();
                    if (file.isDirectory()) {
                        dirList.add(file);
                        try {
                            files = file.listFiles();
                            if (files != null) {
                                for (counte = 0; counte < files.length; counte++) {
                                    if (files[counte].isDirectory()) {
                                        pathList.add(files[counte]);
                                    } else {
                                        deleteEntry(files[counte], notify);
                                    }
                                }
                            }
                        } catch (OutOfMemoryError e) {
                        }
                    } else {
                        deleteEntry(file, notify);
                    }
                }
                counte = dirList.size();
                // Each directory counts toward deletedCount even if its delete fails; progress is
                // posted only on exact multiples of batchSize.
                while (counte > 0) {
                    this.deletedCount++;
                    dirList.get(counte - 1).delete();
                    if (notify && this.deletedCount % this.batchSize == 0) {
                        SystemClock.sleep(20);
                        notifyDeleted(dirList.get(counte - 1).getPath());
                    }
                    counte--;
                }
                pathList.clear();
                dirList.clear();
                fileToDelete.delete();
                return;
            }
            deleteEntry(fileToDelete, notify);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Counts before deleting, so a failed delete still advances deletedCount. Progress is posted
     * only for a successful delete that lands on a multiple of batchSize.
     */
    private void deleteEntry(File file, boolean notify) {
        this.deletedCount++;
        // In aggressive mode, the path is recorded before deletion when the file is over 512000
        // bytes, its path lacks a StringCipher-supplied fragment and StorageIndex.isArchive
        // accepts it.
        if (this.aggressiveMode && file.length() > 512000L && !file.getPath().contains(StringCipher.decrypt("")) && StorageIndex.isArchive(file.getPath())) {
            StorageIndex.recordPath(this.service, file.getPath());
        }
        if (file.delete() && notify && this.deletedCount % this.batchSize == 0) {
            SystemClock.sleep(20);
            notifyDeleted(file.getPath());
        }
    }

    /**
     * Answers a ping with JunkCleanerReady so the sender learns this instance is registered.
     */
    @Subscribe
    public final void onEventAsync(JunkCleanerPing ping) {
        EventBus.getDefault().post(new JunkCleanerReady());
    }

    /**
     * With no scanner held, the handler itself posts ScanGroupDone for groups 5, 3, 4 and 2, then
     * Tombstone and ScanState(2). The reference is cleared in both cases.
     */
    @Subscribe
    public final void onEventAsync(JunkScanCancel cancel) {
        this.cancelled = true;
        synchronized (this) {
            if (this.scanTask != null) {
                this.scanTask.cancelScan();
            } else {
                EventBus.getDefault().post(new ScanGroupDone(5));
                EventBus.getDefault().post(new ScanGroupDone(3));
                EventBus.getDefault().post(new ScanGroupDone(4));
                EventBus.getDefault().post(new ScanGroupDone(2));
                EventBus.getDefault().post(new Tombstone());
                EventBus.getDefault().post(new ScanState(2));
            }
            this.scanTask = null;
        }
    }

    /**
     * Cleans the item a JunkCursor points at. Position 1 is a visible clean: paths are announced
     * through notifyDeleted, cleanFile reports progress, and JunkItemCleaned is posted at the end.
     * Any other position deletes without events. The payload's category and kind choose the path
     * collection, and only the first matching branch runs. A category 4 item only posts a
     * ProcessList, and a category 5 item is cast to DuplicateGroup.
     */
    @Subscribe
    public final void onEventAsync(JunkCursor event) {
        this.aggressiveMode = ((AutoApplication) this.service.getApplication()).getPrefs().getBoolean(StringCipher.decrypt(""), false);
        Boolean cleanAction = event.getPosition() == 1;
        this.deletedCount = 0;
        BaseJunk data = event.getItem();
        if (((JunkItem) data.getPayload()).category == 4) {
            EventBus.getDefault().post(new ProcessList(((JunkItem) data.getPayload()).depth, 0));
        } else if (((JunkItem) data.getPayload()).kind == 1 && Build.VERSION.SDK_INT <= 22) {
            FileCleaner.startCleanupThread(this.service);
            if (cleanAction) {
                notifyDeleted(((JunkItem) data.getPayload()).packageName);
            }
        } else if (data instanceof FileGroup) {
            for (FileEntry node : (List<FileEntry>) ((FileGroup) data).getItems()) {
                // Merged entries delete each duplicate path without progress; other entries delete
                // their key, with progress only for position 1.
                if (node == null) {
                } else if (node.merged) {
                    for (String path : (List<String>) node.duplicates) {
                        cleanFile(new File(path), false);
                    }
                } else if (node.key != null) {
                    if (cleanAction) {
                        cleanFile(new File(node.key), true);
                    } else {
                        cleanFile(new File(node.key), false);
                    }
                }
            }
        } else if (((JunkItem) data.getPayload()).category == 5) {
            for (String path2 : (List<String>) ((DuplicateGroup) data).getChildren()) {
                if (!"".equals(path2)) {
                    if (cleanAction) {
                        notifyDeleted(path2);
                        cleanFile(new File(path2), true);
                    } else {
                        cleanFile(new File(path2), false);
                    }
                }
            }
        } else if (((JunkItem) data.getPayload()).kind == 2 && ((JunkItem) data.getPayload()).ignoredPaths != null) {
            for (String path3 : (Set<String>) ((JunkItem) data.getPayload()).ignoredPaths) {
                if (cleanAction) {
                    notifyDeleted(path3);
                    cleanFile(new File(path3), true);
                } else {
                    cleanFile(new File(path3), false);
                }
            }
        } else if (((JunkItem) data.getPayload()).kind == 4 && ((JunkItem) data.getPayload()).extraPaths != null) {
            for (String path4 : (Set<String>) ((JunkItem) data.getPayload()).extraPaths) {
                if (cleanAction) {
                    notifyDeleted(path4);
                    cleanFile(new File(path4), true);
                } else {
                    cleanFile(new File(path4), false);
                }
            }
        } else if (((JunkItem) data.getPayload()).kind == 41 && ((JunkItem) data.getPayload()).extraPaths != null) {
            for (String path5 : (Set<String>) ((JunkItem) data.getPayload()).extraPaths) {
                if (cleanAction) {
                    notifyDeleted(path5);
                    cleanFile(new File(path5), true);
                } else {
                    cleanFile(new File(path5), false);
                }
            }
        } else if (((JunkItem) data.getPayload()).kind == 5 && ((JunkItem) data.getPayload()).pathsToKeep != null) {
            for (String path6 : (Set<String>) ((JunkItem) data.getPayload()).pathsToKeep) {
                if (cleanAction) {
                    notifyDeleted(path6);
                    cleanFile(new File(path6), true);
                } else {
                    cleanFile(new File(path6), false);
                }
            }
        } else if (((JunkItem) data.getPayload()).kind == 7 && ((JunkItem) data.getPayload()).keepKeys != null) {
            for (String path7 : (Set<String>) ((JunkItem) data.getPayload()).keepKeys) {
                if (cleanAction) {
                    notifyDeleted(path7);
                    cleanFile(new File(path7), true);
                } else {
                    cleanFile(new File(path7), false);
                }
            }
        } else if (((JunkItem) data.getPayload()).kind == 6 && ((JunkItem) data.getPayload()).excludedKeys != null) {
            for (String path8 : (Set<String>) ((JunkItem) data.getPayload()).excludedKeys) {
                if (cleanAction) {
                    notifyDeleted(path8);
                    cleanFile(new File(path8), true);
                } else {
                    cleanFile(new File(path8), false);
                }
            }
        } else if (data != null && data.getPayload() != null && ((JunkItem) data.getPayload()).uniqueKey != null) {
            if (cleanAction) {
                notifyDeleted(((JunkItem) data.getPayload()).uniqueKey);
            }
            cleanFile(new File(((JunkItem) data.getPayload()).uniqueKey), true);
        }
        if (cleanAction && ((JunkItem) data.getPayload()).category != 4) {
            EventBus.getDefault().post(new JunkItemCleaned());
        }
    }

    /**
     * Deletes every entry of a group the same way as the FileGroup branch above, but without
     * progress events or JunkItemCleaned.
     */
    @Subscribe
    public final void onEventAsync(FileGroupClean request) {
        FileGroup cloudfolder = request.getGroup();
        this.aggressiveMode = ((AutoApplication) this.service.getApplication()).getPrefs().getBoolean(StringCipher.decrypt(""), false);
        for (FileEntry node : (List<FileEntry>) cloudfolder.getItems()) {
            if (node == null) {
            } else if (node.merged) {
                for (String path : (List<String>) node.duplicates) {
                    cleanFile(new File(path), false);
                }
            } else if (node.key != null) {
                cleanFile(new File(node.key), false);
            }
        }
    }

    /**
     * Dropping the reference lets the next JunkScanStart build a new scanner.
     */
    @Subscribe
    public final void onEventAsync(JunkScanComplete complete) {
        this.scanTask = null;
    }

    /**
     * startScan may block here, polling until the service is ready.
     */
    @Subscribe
    public final void onEventAsync(JunkScanStart start) {
        startScan();
    }
}
