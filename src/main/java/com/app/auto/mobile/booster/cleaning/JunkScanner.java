package com.app.auto.mobile.booster.cleaning;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;
import com.app.auto.mobile.booster.commfg.event.ScanState;
import com.app.auto.mobile.booster.commfg.event.ScanGroupDone;
import com.app.auto.mobile.booster.commfg.event.JunkItemHolder;
import com.app.auto.mobile.booster.commfg.event.ScanPath;
import com.app.auto.mobile.booster.commfg.event.Tombstone;
import com.app.auto.mobile.booster.commfg.util.AppResidual;
import com.app.auto.mobile.booster.commfg.util.AppUtils;
import com.app.auto.mobile.booster.commfg.util.CacheBean;
import com.app.auto.mobile.booster.commfg.util.CleanRuleManager;
import com.app.auto.mobile.booster.commfg.util.FileCleaner;
import com.app.auto.mobile.booster.commfg.util.FileSizeHelper;
import com.app.auto.mobile.booster.commfg.util.StringLists;
import com.app.auto.mobile.booster.commfg.util.SystemInfo;
import com.app.auto.mobile.booster.jfgsd.AutoJunkCleanActivity;
import com.app.auto.mobile.booster.jfgsd.bean.CustomPath;
import com.app.auto.mobile.booster.jfgsd.bean.JunkScanConfig;
import com.app.auto.mobile.booster.junk.model.JunkItem;
import com.app.auto.mobile.booster.main.AutoApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the inputs of one scan run (storage roots, keep list, known packages, cache beans,
 * residual rules) and the counters and result sets its worker threads fill. The Thread objects are
 * created in the constructor and a Thread can be started only once, so each worker can run only
 * once per instance.
 */
final class JunkScanner {
    private static final String TAG = JunkScanner.class.getSimpleName();
    /**
     * Incremented by every constructor call. A scanner whose instanceId no longer equals it is
     * stale, and its postJunkItem and notify methods then post nothing, so results of an older
     * scan cannot mix into a newer one. Example: after scanners 1 and 2 are built, only scanner 2
     * can still post junk items.
     */
    private static long instanceCounter = 0L;
    private long instanceId;
    /**
     * Package-private because the static helpers and the inner tasks reach it directly; it
     * supplies resources, app labels and the application-level context.
     */
    Context appContext;
    /**
     * Absolute paths probed one by one in the first pass of scanExternalRoots. The constructor
     * copies them into a new set, so later changes to the caller's set do not reach the scan.
     */
    private Set targetPaths;
    /**
     * Folder paths taken from AutoApplication.getProcessNames in scanExternalRoots. The field
     * stays null when the application context is null, and then the third pass of that method is
     * skipped.
     */
    private Set extraDirs;
    /**
     * Storage root prefixes. Nearly every relative path in this class is tried once per root by
     * plain string concatenation, and pathHelper.trimPrefix strips the root again before pattern
     * matching. The list is stored by reference, not copied.
     */
    private List<String> rootPaths;
    /**
     * Map from relative path to CustomPath rule. Each key is tried under every root at the start
     * of scanAll, and the map is stored by reference.
     */
    private Map<String, CustomPath> customPaths;
    /**
     * Map from package name to label. Its key set is what every presence check in this class
     * consults (isKnownPackage and the regex scans), and scanJsonResiduals compares residual paths
     * against its values. It is filled from pathHelper.getInstalledAppLabels when the caller
     * passes null or an empty map.
     */
    private Map knownPackages;
    /**
     * Map from package key to the CacheBean rules for that app. A bean's description is a path
     * relative to a storage root and may hold a wildcard marker, which scanCacheBean and
     * scanCacheBeanWithResidual expand against real folder names.
     */
    private Map<String, List<CacheBean>> cacheBeans;
    /**
     * Map from relative residual path to the AppResidual records of the apps that may leave it
     * behind. scanJsonResiduals and hasResidualMatch read it.
     */
    private Map residualMap;
    /**
     * Exact absolute paths that must not be reported. matchesInstalled with a null pattern list
     * returns true for a member, and every caller then skips that path.
     */
    private Set<String> keepList;
    /**
     * Makes the total-junk report in FinishTask happen at most once per start; startScan resets
     * it.
     */
    private boolean sizeReported;

    /**
     * Tells FinishTask's wait loop to stop waiting for package-size results. It starts true and
     * scanKnownPackages clears it. It is set again on API levels above 22, on any reflection
     * failure, on cancel and when FinishTask finishes waiting.
     */
    boolean scanFinished = true;
    /**
     * Time at which scanKnownPackages began querying; FinishTask stops waiting 30000 ms after it.
     */
    private long startMillis = 0L;
    long cleanableBytes = 0;
    long cacheBytes = 0;
    /**
     * Summed package junk that FinishTask hands to addTotalJunk. scanKnownPackages resets it to 0
     * and nothing in this class increases it, so any growth must come from outside code, which
     * package-private access allows.
     */
    long junkBytes = 0;
    /**
     * Number of packages whose size result has arrived. FinishTask stops waiting once it reaches
     * knownPackages.size(). Within this class it is only reset.
     */
    int scannedCount = 0;
    /**
     * Set by cancelScan and cleared by startScan. It is volatile so the worker threads see the
     * change at their next check, which each listing loop and recursion makes before doing heavy
     * work.
     */
    private volatile boolean cancelled = false;
    /**
     * Scratch set that the collect* walkers add to. Before each grouped item it is replaced with a
     * new HashSet rather than cleared, because the finished JunkItem keeps a reference to the set
     * it was given. The swap and fill happen under this object's lock, since both the ScanAllTask
     * and ResidualTask threads use the field.
     */
    private Set pendingPaths;
    /**
     * Running byte total of the rules handled by scanCustomGroups; it becomes the size of that
     * group's item.
     */
    private long groupBytes = 0L;
    private PackageManager packageManager;
    /**
     * Synchronized list that FinishTask creates before any size query. Every PackageCacheObserver
     * receives it and addTotalJunk sorts it into the total item. It is null until FinishTask runs.
     */
    private List<RunningProcessBean> runningProcesses;
    /**
     * Each worker thread is built once in the constructor. A Thread can be started only once, so
     * startScan can run a given worker only once per instance.
     */
    private Thread scanAllThread;
    private Thread finishThread;
    private Thread cacheThread;
    private Thread residualThread;
    /**
     * Result sets of scanFileTree. ResidualTask assigns new sets before calling scanRootDirs,
     * which clears and then fills them, so scanRootDirs needs them to be non-null.
     */
    private Set logFilePaths;
    private Set tempFilePaths;
    private Set emptyFolders;
    /**
     * Start of the current root walk; scanFileTree stops descending once 30000 ms have passed
     * since this time.
     */
    private long scanStartTime;
    private SystemInfo pathHelper;
    private String thumbnailsFolder;

    /**
     * Copies the target paths, keep list, known packages, cache beans and residual rules into new
     * collections, and keeps paths and customPaths by reference. Passing null for any copied
     * collection throws NullPointerException from the copy constructor. The exception is
     * knownPackages, where null or empty falls back to the installed-app labels.
     */
    public JunkScanner(Context context, List paths, Map customPaths, Set targetPaths,
                       Set keepList, Map knownPackages, Map cacheBeans, Map residualMap) {
        this.sizeReported = false;
        // Creating the threads here ties each worker to this instance; startScan starts them
        // later, each at most once.
        this.scanAllThread = new Thread(new ScanAllTask());
        this.finishThread = new Thread(new FinishTask());
        this.cacheThread = new Thread(new CacheTask());
        this.residualThread = new Thread(new ResidualTask());
        // The counter is incremented before it is read, which makes this new scanner the current
        // one and silences postJunkItem on every older instance.
        instanceCounter++;
        this.instanceId = instanceCounter;
        this.appContext = context;
        this.pathHelper = new SystemInfo(this.appContext);
        // This label is read once and reused for every thumbnails item.
        this.thumbnailsFolder = this.appContext.getResources().getString(R.string.thumbnails_folder);
        if (knownPackages != null && knownPackages.size() != 0) {
            this.knownPackages = new HashMap(knownPackages);
        } else {
            this.knownPackages = this.pathHelper.getInstalledAppLabels();
        }
        this.targetPaths = new HashSet(targetPaths);
        this.rootPaths = paths;
        this.customPaths = customPaths;
        this.keepList = new HashSet(keepList);
        this.cacheBeans = new HashMap(cacheBeans);
        this.residualMap = new HashMap(residualMap);
        this.packageManager = this.appContext.getPackageManager();
    }

    /**
     * Runs three passes looking for files that end with the decoded suffix. The passes cover the
     * explicit target paths, the folders named by the search terms under each root, and the
     * process-name folders. A file is skipped when its parent folder is an exact keep-list entry;
     * otherwise it is announced with a ScanPath event and posted through addFileItem. Each pass
     * checks cancelled per file and returns as soon as it is set.
     */
    static void scanExternalRoots(JunkScanner scanner) {
        // Both the whitelist lookup and the process names use the application context. When it is
        // null, extraDirs stays null and the third pass does not run.
        Context ctx = scanner.appContext.getApplicationContext();
        if (ctx != null) {
            scanner.extraDirs = ((AutoApplication) ctx).getProcessNames();
        }
        // Whitelist entries loaded from RecordStore; FileCleaner.matchesWhitelist compares each
        // candidate's parent folder with them.
        List whitelist = RecordStore.getInstance(ctx).queryByColumn();
        Set walked = scanner.targetPaths;
        Iterator iter = walked.iterator();
        // probe serves as the scratch File of the second pass and is handed to scanDirApks.
        File probe = null;
        while (iter.hasNext()) {
            String target = (String) iter.next();
            probe = new File(target);
            if (scanner.cancelled) return;
            // Target paths are taken as given: the entry must exist and end with the decoded
            // suffix. This pass does no listing or recursion.
            if (probe.exists() && target.endsWith(StringCipher.decrypt(""))) {
                String parentPath = probe.getParentFile().getAbsolutePath();
                // With null patterns, matchesInstalled only tests whether the parent folder is
                // exactly a keep-list entry.
                if (!scanner.matchesInstalled(parentPath, null)) {
                    scanner.postPathEvent(probe.getPath());
                    boolean protectFile = FileCleaner.matchesWhitelist(ctx, probe.getParentFile().getAbsolutePath(), whitelist, false);
                    // The flag passed here is the negation of the whitelist match computed with
                    // includeApks false; the later passes compute it with includeApks true.
                    scanner.addFileItem(probe, !protectFile);
                }
            }
        }

        // The search terms are the union of the rule manager's list, the default path list and one
        // decoded term. As a HashSet, a term present in both sources is scanned only once per
        // root.
        HashSet searchTerms = new HashSet(CleanRuleManager.getInstance().getWhiteList());
        searchTerms.addAll(DefaultPathList.getPaths());
        boolean includeApks = true;
        searchTerms.add(StringCipher.decrypt(""));
        Iterator termIter = searchTerms.iterator();

        while (termIter.hasNext()) {
            String term = (String) termIter.next();
            Iterator rootIter = scanner.rootPaths.iterator();

            while (rootIter.hasNext()) {
                String root = (String) rootIter.next();
                // The decoded term is searched recursively through scanDirApks. Every other term
                // is listed only one level deep, so files in its subfolders are not found.
                if (term.equals(StringCipher.decrypt(""))) {
                    File scanRoot = new File(root + term);
                    scanDirApks(scanRoot, probe, scanner, whitelist, ctx);
                } else {
                    probe = new File(root + term);
                    // listFiles returns null for a missing path, a plain file or an unreadable
                    // folder, and such a term is skipped for this root.
                    File[] matches = probe.listFiles();
                    if (matches == null || matches.length <= 0) {
                        continue;
                    }
                    for (int idx = 0; idx < matches.length; idx++) {
                        File entry = matches[idx];
                        if (scanner.cancelled) {
                            return;
                        }
                        // Only existing regular files whose absolute path ends with the decoded
                        // suffix qualify; folders inside a term folder are ignored.
                        if (entry == null || !entry.exists() ||
                                !entry.getAbsolutePath().endsWith(StringCipher.decrypt("")) ||
                                !entry.isFile()) {
                            continue;
                        }
                        String entryParent = entry.getParentFile().getAbsolutePath();
                        if (scanner.matchesInstalled(entryParent, null)) {
                            continue;
                        }
                        scanner.postPathEvent(entry.getPath());
                        // A parent path containing a known junk keyword forces the flag to false.
                        // Otherwise the flag is true when the parent does not match the whitelist.
                        boolean knownJunk = FileCleaner.containsJunkKeyword(entry.getParentFile().getAbsolutePath());
                        if (knownJunk) {
                            scanner.addFileItem(entry, false);
                        } else {
                            boolean protectFile = !FileCleaner.matchesWhitelist(ctx, entry.getParentFile().getAbsolutePath(), whitelist, includeApks);
                            scanner.addFileItem(entry, protectFile);
                        }
                    }
                }
            }
        }

        // Third pass: each process-name folder is listed one level deep with the same file filter,
        // keep-list check and whitelist flag as the non-recursive search terms, but without the
        // junk-keyword shortcut.
        if (scanner.extraDirs != null && scanner.extraDirs.size() > 0) {
            boolean protectFile;
            Iterator procIter = scanner.extraDirs.iterator();
            while (procIter.hasNext()) {
                String dir = (String) procIter.next();
                File procDir = new File(dir);
                File[] matches = procDir.listFiles();
                if (matches == null) {
                    continue;
                }
                for (File f : matches) {
                    if (scanner.cancelled) {
                        return;
                    }
                    if (f == null || !f.exists() ||
                            !f.getAbsolutePath().endsWith(StringCipher.decrypt("")) ||
                            !f.isFile()) {
                        continue;
                    }
                    String pkgDir = f.getParentFile().getAbsolutePath();
                    if (scanner.matchesInstalled(pkgDir, null)) {
                        continue;
                    }
                    scanner.postPathEvent(f.getPath());
                    protectFile = !FileCleaner.matchesWhitelist(ctx,
                            f.getParentFile().getAbsolutePath(), whitelist, includeApks);
                    scanner.addFileItem(f, protectFile);
                }
            }
        }
    }

    /**
     * Posts one kind-1 item for the summed package junk and attaches the running-process list
     * sorted by SizeComparator; zero or negative totals post nothing. The shared list is sorted in
     * place, so runningProcesses must already exist, and FinishTask creates it before it starts
     * any size query.
     */
    static void addTotalJunk(JunkScanner scanner, long totalBytes) {
        if (totalBytes > 0L) {
            JunkItem groupItem = new JunkItem(2, null, totalBytes, "", 2,
                    true, "", "", "", null);
            groupItem.kind = 1;
            Collections.sort(scanner.runningProcesses, new SizeComparator());
            groupItem.runningProcesses = scanner.runningProcesses;
            groupItem.size = totalBytes;
            scanner.postJunkItem(groupItem);
        }
    }

    /**
     * Public entry point that lets outside code post progress paths through the same cancellation
     * check the scanner itself uses.
     */
    public static void reportPath(JunkScanner scanner, String path) {
        scanner.postPathEvent(path);
    }

    /**
     * Single gate for every junk item. It posts only when this scanner is still the newest
     * instance and not cancelled, and it drops items whose uniqueKey contains, ignoring case, any
     * entry of StringLists.getSingleString. Example: with the entry "abc", an item keyed
     * "com.ABC.tool" is dropped. A null key is never filtered.
     */
    private void postJunkItem(JunkItem item) {
        if (this.instanceId == instanceCounter && !this.cancelled) {
            String pkg = item.uniqueKey;
            Integer matched = null;
            if (pkg != null) {
                Iterator iter = StringLists.getSingleString().iterator();
                while (iter.hasNext()) {
                    String prefix = (String) iter.next();
                    if (pkg.toLowerCase().contains(prefix.toLowerCase())) {
                        matched = 1;
                        break;
                    }
                }
            }
            if (matched == null) {
                EventBus.getDefault().post(new JunkItemHolder(item));
            }
        }
    }

    /**
     * Depth-first walk of dir that posts every qualifying file in any nested folder. It descends
     * into subfolders before checking cancelled, which it checks only at files, so a cancel takes
     * effect at the next file reached. Files pass the same filters as the search-term pass: the
     * decoded suffix, a regular file, a parent outside the keep list, then either the junk-keyword
     * shortcut or the whitelist flag with includeApks true.
     */
    private static void scanDirApks(File dir, File prev, JunkScanner scanner,
                                    List<String> protectedPkgs, Context context) {
        // A null listing (missing folder, unreadable folder or plain file) ends this level without
        // error.
        File[] children = dir.listFiles();
        if (children != null) {
            File cursor = prev;
            boolean protectFile;
            for (File f : children) {
                if (f.isDirectory()) {
                    scanDirApks(f, cursor, scanner, protectedPkgs, context);
                } else {
                    if (scanner.cancelled) {
                        return;
                    }
                    if (f == null || !f.exists() ||
                            !f.getAbsolutePath().endsWith(StringCipher.decrypt("")) ||
                            !f.isFile()) {
                        cursor = f;
                        continue;
                    }
                    String pkgDir = f.getParentFile().getAbsolutePath();
                    if (scanner.matchesInstalled(pkgDir, null)) {
                        cursor = f;
                        continue;
                    }
                    scanner.postPathEvent(f.getPath());
                    boolean knownJunk = FileCleaner.containsJunkKeyword(f.getParentFile().getAbsolutePath());
                    if (knownJunk) {
                        scanner.addFileItem(f, false);
                        cursor = f;
                        continue;
                    }
                    protectFile = !FileCleaner.matchesWhitelist(context,
                            f.getParentFile().getAbsolutePath(), protectedPkgs, true);
                    scanner.addFileItem(f, protectFile);
                    cursor = f;
                }
            }
        }
    }

    /**
     * Posts a kind-5 item for a file or folder that has already been measured. Most callers pass
     * the same string as group and label, and bytes comes from sizeOf, so a folder's item carries
     * its recursive size.
     */
    private void addSizedItem(File file, String group, String label, long bytes) {
        String filePath = file.getPath();
        JunkItem item = new JunkItem(5, null, bytes, group, 2, true,
                label, label, filePath, null);
        postJunkItem(item);
    }

    /**
     * Builds a kind-0 cache item. The label falls back from the given label to the app label of
     * pkg, then to a decoded default. protect selects 2 or 1 for one constructor argument and is
     * also passed through as the flag. The display text has control characters stripped and every
     * match of a decoded regex removed (replaceAll treats its first argument as a regex), and then
     * gets the junk suffix.
     */
    private void addCacheItem(File target, String label, String pkg, String group, boolean protect) {
        if (TextUtils.isEmpty(label)) {
            label = AppUtils.getAppLabel(this.appContext, pkg);
            if (TextUtils.isEmpty(label)) {
                label = StringCipher.decrypt("");
            }
        }

        int prio = protect ? 2 : 1;
        String displayLabel = AppUtils.stripControlChars(label);
        String suffix = this.appContext.getString(R.string.junk_suffix);
        JunkItem item = new JunkItem(2, null, 0L, pkg, prio, protect, group,
                displayLabel.replaceAll(StringCipher.decrypt(""), "") + suffix,
                target.getAbsolutePath(), null);
        item.kind = 0;
        // The size is measured before posting. A folder is posted only when it lists at least one
        // entry, and a file only when its size is above zero, so empty caches never appear.
        long bytes = sizeOf(target);
        item.size = bytes;

        if (target.isDirectory()) {
            // An OutOfMemoryError while listing a huge folder drops this one item instead of
            // failing the scan.
            try {
                File[] children = target.listFiles();
                if (children != null && children.length > 0) {
                    postJunkItem(item);
                }
            } catch (OutOfMemoryError oom) {
            }
        } else if (bytes > 0L) {
            postJunkItem(item);
        }
    }

    /**
     * Posts a kind-1 item for one file, sized by File.length and labelled with the label AppUtils
     * reads from the package file itself. The label is read twice, once for each of two
     * constructor arguments.
     */
    private void addFileItem(File file, boolean protect) {
        String appLabel = AppUtils.getApkLabel(this.appContext, file.getAbsolutePath());
        JunkItem item = new JunkItem(1, null, file.length(), appLabel, 2, protect,
                file.getPath(), AppUtils.getApkLabel(this.appContext, file.getAbsolutePath()),
                file.getAbsolutePath(), null);
        postJunkItem(item);
    }

    /**
     * Adds matching entries under rootPath to pendingPaths. With flag false, every subfolder is
     * added and walked; with flag true, subfolders are ignored and only the top level is examined.
     * Every file is added when config.showSystem is set; otherwise only files whose extension is
     * listed in config.excludes are added.
     */
    private void collectMatchingFiles(String rootPath, JunkScanConfig config, boolean flag) {
        if (!this.cancelled) {
            File root = new File(rootPath);
            if (root.exists() && root.isDirectory()) {
                // Running out of memory or stack on a huge or deeply nested tree ends the walk
                // without error and keeps whatever was already added.
                try {
                    File[] children = root.listFiles();
                    if (children != null && children.length > 0) {
                        for (File entry : children) {
                            if (this.cancelled) {
                                return;
                            }
                            if (entry != null && entry.exists()) {
                                if (entry.isDirectory()) {
                                    if (!flag) {
                                        this.pendingPaths.add(entry.getAbsolutePath());
                                        collectMatchingFiles(entry.getAbsolutePath(), config, flag);
                                    }
                                } else if (config.showSystem) {
                                    this.pendingPaths.add(entry.getAbsolutePath());
                                } else if (config.excludes != null && config.excludes.size() > 0) {
                                    ArrayList patterns = config.excludes;
                                    String fileName = entry.getName();
                                    String suffix = "";
                                    // The extension is the text after the last decoded separator.
                                    // If the name has no separator, or its only one is the first
                                    // character, the extension stays empty, and the file is then
                                    // added only when excludes contains the empty string.
                                    if (fileName.lastIndexOf(StringCipher.decrypt(""))
                                            != -1 && fileName.lastIndexOf(StringCipher.decrypt(""))
                                            != 0) {
                                        suffix = fileName.substring(
                                                fileName.lastIndexOf(StringCipher.decrypt("")) + 1);
                                    }
                                    if (patterns.contains(suffix)) {
                                        this.pendingPaths.add(entry.getAbsolutePath());
                                    }
                                }
                            }
                        }
                    }
                } catch (OutOfMemoryError oom) {
                } catch (StackOverflowError stack) {
                }
            }
        }
    }

    /**
     * Posts one kind-2 item covering all empty folders. It keeps a reference to the given set as
     * ignoredPaths and sums sizeOf over the folders that still exist.
     */
    private void addEmptyFolders(Set emptyPaths) {
        JunkItem item = new JunkItem(10, null, 0L, null, 2, true, null, null, null, null);
        item.kind = 2;
        item.ignoredPaths = emptyPaths;
        item.packageName = this.appContext.getResources().getString(R.string.empty_folder);
        long totalSize = 0L;
        for (Object emptyPath : emptyPaths) {
            File folder = new File((String) emptyPath);
            if (folder.exists()) {
                totalSize += sizeOf(folder);
            }
        }
        item.size = totalSize;
        item.priority = 2;
        postJunkItem(item);
    }

    /**
     * Posts a kind-4 item for one custom folder. extraPaths holds the walked entries, while size
     * is the recursive size of mainFile itself rather than a sum over the set.
     */
    private void addCustomPathItem(Set extraPaths, File mainFile, CustomPath customPath) {
        JunkItem item = new JunkItem(10, null, 0L, null, customPath.enabled ? 2 : 1, true, null,
                customPath.path, mainFile.getAbsolutePath(), null);
        item.kind = 4;
        item.extraPaths = extraPaths;
        item.size = sizeOf(mainFile);
        item.priority = 2;
        postJunkItem(item);
    }

    /**
     * Returns false for every context. As a result scanKnownPackages queries sizes only on API 22
     * and lower, and scanGameDataDirs always reports its blocked cache paths.
     */
    private static boolean isScanSupported(Context context) {
        return false;
    }

    /**
     * Returns false when some cache bean of dirName, whose description contains marker (ignoring
     * case), resolves under basePath to a folder larger than 4096 bytes; it also returns false for
     * one decoded folder name. It returns true when there are no beans at all or no bean
     * qualifies. Example: a bean resolving to a folder of 8192 bytes gives false, and one of
     * exactly 4096 bytes gives true.
     */
    private boolean isCacheSmall(String dirName, String marker, String basePath) {
        if (this.cacheBeans.size() != 0) {
            if (dirName.toLowerCase().equals(StringCipher.decrypt(""))) {
                return false;
            }
            if (this.cacheBeans.containsKey(dirName)) {
                for (CacheBean bean : this.cacheBeans.get(dirName)) {
                    String desc = bean.description;
                    if (desc.toLowerCase().contains(marker.toLowerCase())) {
                        File markerFile = new File(basePath + desc);
                        if (markerFile.exists() && markerFile.isDirectory()
                                && FileSizeHelper.getInstance().getSizeInBytes(
                                markerFile.getAbsolutePath()) > 4096L) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Handles one game-data folder name that matches pattern. If the folder exists, is non-empty
     * and is not in the keep list, the name without its last four characters is taken as a package
     * name. A known package gets a cache item labelled label; anything else gets a residual item
     * labelled suffix. Returns true only when an item was posted, so the caller can move on; any
     * exception, including one from a name shorter than four characters, yields false.
     */
    private boolean tryCleanResidual(String dirName, String basePath, String pattern,
                                     String label, String suffix) {
        try {
            if (FileCleaner.matchesRegex(pattern, dirName)) {
                File target = new File(basePath + File.separator + dirName);
                if (target.exists() && target.isDirectory() && !isEmptyDir(target.getAbsolutePath())) {
                    if (!matchesInstalled(target.getAbsolutePath(), null)) {
                        // Example: a 19-character folder name yields its first 15 characters as
                        // the package name.
                        String pkgName = dirName.substring(0, dirName.length() - 4);
                        if (this.knownPackages.containsKey(pkgName)) {
                            addCacheItem(target, "", pkgName, label, true);
                            return true;
                        }
                        postPathEvent(target.getAbsolutePath());
                        long bytes = sizeOf(target);
                        addSizedItem(target, suffix, suffix, bytes);
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns true when path is protected by the keep list. With patterns null it is an exact
     * membership test. With a bean list, the root prefix is trimmed, and each bean description
     * that contains the decoded marker (or is empty) becomes a regex by deleting the marker. If
     * that regex finds a match in the trimmed path and also in some keep-list entry, the path
     * counts as protected.
     */
    private boolean matchesInstalled(String path, List<CacheBean> patterns) {
        if (patterns == null) {
            try {
                if (this.keepList != null) {
                    if (this.keepList.contains(path)) {
                        return true;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // An empty path never matches in pattern mode.
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            String trimmed = this.pathHelper.trimPrefix(this.rootPaths, path);
            Iterator iter = patterns.iterator();
            while (iter.hasNext()) {
                CacheBean bean = (CacheBean) iter.next();
                if (!TextUtils.isEmpty(bean.description) &&
                        bean.description.indexOf(StringCipher.decrypt("")) < 0) {
                    continue;
                }
                String pattern = bean.description.replace(StringCipher.decrypt(""), "");
                // Pattern.compile throws PatternSyntaxException for a description that is not a
                // valid regex. Nothing here catches it, so it reaches the caller.
                Pattern regex = Pattern.compile(pattern);
                if (regex.matcher(trimmed).find()) {
                    // Example: with keep list {/r/x/y} and a pattern that finds x/y, the trimmed
                    // path x/y/z is protected, because the same pattern also matches inside
                    // /r/x/y.
                    Iterator keepIter = this.keepList.iterator();
                    while (keepIter.hasNext()) {
                        String keepPath = (String) keepIter.next();
                        if (regex.matcher(keepPath).find()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a table from relative folder prefix to a map of package regex to display label. Each
     * prefix folder under each root is then reported as residual when no known package matches any
     * of its regexes. Folders that are missing, empty or in the keep list are skipped. Every
     * exception is swallowed, so one failure ends the whole vendor pass silently.
     */
    static void addVendorResiduals(JunkScanner scanner) {
        try {
            // Both levels use ArrayMap, where a later put with an equal key replaces the earlier
            // value, so only distinct decoded keys add entries.
            Map vendorMap = new ArrayMap();
            Map gracelifeMap = new ArrayMap();
            gracelifeMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.greenlife_apps));
            vendorMap.put(StringCipher.decrypt(""), gracelifeMap);

            Map gracelifeAppMap = new ArrayMap();
            gracelifeAppMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.greenlife_apps));
            vendorMap.put(StringCipher.decrypt(""), gracelifeAppMap);

            Map denaMap = new ArrayMap();
            denaMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.dena_co_ltd));
            vendorMap.put(StringCipher.decrypt(""), denaMap);

            Map herocraftMap = new ArrayMap();
            herocraftMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.hero_craft));
            vendorMap.put(StringCipher.decrypt(""), herocraftMap);

            Map playscapeMap = new ArrayMap();
            playscapeMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.play_scape));
            vendorMap.put(StringCipher.decrypt(""), playscapeMap);

            Map securaxMap = new ArrayMap();
            securaxMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.securax_ltd));
            vendorMap.put(StringCipher.decrypt(""), securaxMap);

            Map acerMap = new ArrayMap();
            acerMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.acer_inc));
            vendorMap.put(StringCipher.decrypt(""), acerMap);

            Map xunletMap = new ArrayMap();
            xunletMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.xun_lei));
            vendorMap.put(StringCipher.decrypt(""), xunletMap);

            Map xunletDlMap = new ArrayMap();
            xunletDlMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.xun_lei));
            vendorMap.put(StringCipher.decrypt(""), xunletDlMap);

            Map neteaseMap = new ArrayMap();
            neteaseMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.netease_game));
            vendorMap.put(StringCipher.decrypt(""), neteaseMap);

            Map kofMap = new ArrayMap();
            kofMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.kof97));
            vendorMap.put(StringCipher.decrypt(""), kofMap);

            Map fishingjoyMap = new ArrayMap();
            fishingjoyMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.fishingjoy3));
            vendorMap.put(StringCipher.decrypt(""), fishingjoyMap);

            Map ubisoftMap = new ArrayMap();
            ubisoftMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.ubisoft_entertainment));
            vendorMap.put(StringCipher.decrypt(""), ubisoftMap);

            Map cyouMap = new ArrayMap();
            cyouMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.cyou));
            vendorMap.put(StringCipher.decrypt(""), cyouMap);

            Map dreamMap = new ArrayMap();
            dreamMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.superdream_info_company));
            vendorMap.put(StringCipher.decrypt(""), dreamMap);

            Map kongregateMap = new ArrayMap();
            kongregateMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.kongregate));
            vendorMap.put(StringCipher.decrypt(""), kongregateMap);

            Map pocketgemsMap = new ArrayMap();
            pocketgemsMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.pocketgems));
            vendorMap.put(StringCipher.decrypt(""), pocketgemsMap);

            Map scoompaMap = new ArrayMap();
            scoompaMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.scoompa));
            vendorMap.put(StringCipher.decrypt(""), scoompaMap);

            Map neteaseMap2 = new ArrayMap();
            neteaseMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.netease_game));
            vendorMap.put(StringCipher.decrypt(""), neteaseMap2);

            Map runtasticMap = new ArrayMap();
            runtasticMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.runtastic));
            vendorMap.put(StringCipher.decrypt(""), runtasticMap);

            Map marcardoresMap = new ArrayMap();
            marcardoresMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mismarcadores));
            vendorMap.put(StringCipher.decrypt(""), marcardoresMap);

            Map bfgameMap = new ArrayMap();
            bfgameMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.bf_game));
            vendorMap.put(StringCipher.decrypt(""), bfgameMap);

            Map coloplMap = new ArrayMap();
            coloplMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.colopl));
            vendorMap.put(StringCipher.decrypt(""), coloplMap);

            Map hikittiesMap = new ArrayMap();
            hikittiesMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.hi_kitties));
            vendorMap.put(StringCipher.decrypt(""), hikittiesMap);

            Map hidogsMap = new ArrayMap();
            hidogsMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.hi_dogs));
            vendorMap.put(StringCipher.decrypt(""), hidogsMap);

            // A prefix with several regexes counts as installed when a known package matches any
            // one of them.
            Map mojangMap = new ArrayMap();
            mojangMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mojang_ab));
            mojangMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mojang_ab));
            vendorMap.put(StringCipher.decrypt(""), mojangMap);

            Map smilegateMap = new ArrayMap();
            smilegateMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.smilegate_megaport));
            smilegateMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.smilegate_megaport));
            vendorMap.put(StringCipher.decrypt(""), smilegateMap);

            Map zeptolabMap = new ArrayMap();
            zeptolabMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.zeptolab));
            zeptolabMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.zeptolab));
            zeptolabMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.zeptolab));
            zeptolabMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.zeptolab));
            vendorMap.put(StringCipher.decrypt(""), zeptolabMap);

            Map tjxmMap = new ArrayMap();
            tjxmMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.tjxm_game));
            tjxmMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.tjxm_game));
            tjxmMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.tjxm_game));
            tjxmMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.tjxm_game));
            tjxmMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.tjxm_game));
            vendorMap.put(StringCipher.decrypt(""), tjxmMap);

            Map cathkMap = new ArrayMap();
            cathkMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.cat_studio_hk_game));
            cathkMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.cat_studio_hk_game));
            vendorMap.put(StringCipher.decrypt(""), cathkMap);

            Map mantanoMap = new ArrayMap();
            mantanoMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mantano_sas));
            mantanoMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mantano_sas));
            mantanoMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mantano_sas));
            mantanoMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mantano_sas));
            mantanoMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mantano_sas));
            mantanoMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mantano_sas));
            vendorMap.put(StringCipher.decrypt(""), mantanoMap);

            Map mantanoMap2 = new ArrayMap();
            mantanoMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.cat_studio_hk_game));
            mantanoMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mantano_sas));
            mantanoMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mantano_sas));
            mantanoMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mantano_sas));
            mantanoMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mantano_sas));
            mantanoMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mantano_sas));
            mantanoMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mantano_sas));
            vendorMap.put(StringCipher.decrypt(""), mantanoMap2);

            Map smilegateMap2 = new ArrayMap();
            smilegateMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.smilegate_megaport));
            smilegateMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.smilegate_megaport));
            vendorMap.put(StringCipher.decrypt(""), smilegateMap);

            Map zdworksMap = new ArrayMap();
            zdworksMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.residual_zdworks));
            vendorMap.put(StringCipher.decrypt(""), zdworksMap);

            Map zdworksMap2 = new ArrayMap();
            zdworksMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.residual_zdworks));
            vendorMap.put(StringCipher.decrypt(""), zdworksMap2);

            Map citymapsMap = new ArrayMap();
            citymapsMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.city_maps_togo));
            vendorMap.put(StringCipher.decrypt(""), citymapsMap);

            Map camelMap = new ArrayMap();
            camelMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.camel_games));
            vendorMap.put(StringCipher.decrypt(""), camelMap);

            Map mafengwoMap = new ArrayMap();
            mafengwoMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mafengwo_mobile));
            vendorMap.put(StringCipher.decrypt(""), mafengwoMap);

            Map mafengwoMap2 = new ArrayMap();
            mafengwoMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mafengwo_mobile));
            vendorMap.put(StringCipher.decrypt(""), mafengwoMap2);

            Map mafengwoMap3 = new ArrayMap();
            mafengwoMap3.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mafengwo_mobile));
            vendorMap.put(StringCipher.decrypt(""), mafengwoMap3);

            Map telltaleMap = new ArrayMap();
            telltaleMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.telltale_games));
            vendorMap.put(StringCipher.decrypt(""), telltaleMap);

            Map fishingjoyShortMap = new ArrayMap();
            fishingjoyShortMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.fishing_joy));
            vendorMap.put(StringCipher.decrypt(""), fishingjoyShortMap);

            Map fishingjoy2Map = new ArrayMap();
            fishingjoy2Map.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.fishing_joy_2));
            vendorMap.put(StringCipher.decrypt(""), fishingjoy2Map);

            Map boyaaMap = new ArrayMap();
            boyaaMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.boyaa_game));
            vendorMap.put(StringCipher.decrypt(""), boyaaMap);

            Map qqgameMap = new ArrayMap();
            qqgameMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.qq_game));
            vendorMap.put(StringCipher.decrypt(""), qqgameMap);

            Map nuanMap = new ArrayMap();
            nuanMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.nuan_new));
            vendorMap.put(StringCipher.decrypt(""), nuanMap);

            Map douguoMap = new ArrayMap();
            douguoMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.dou_guo));
            vendorMap.put(StringCipher.decrypt(""), douguoMap);

            Map moqikakaMap = new ArrayMap();
            moqikakaMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.moqikaka));
            moqikakaMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.moqikaka));
            vendorMap.put(StringCipher.decrypt(""), moqikakaMap);

            Map mofMap = new ArrayMap();
            mofMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.mof_game));
            vendorMap.put(StringCipher.decrypt(""), mofMap);

            Map qihooMap = new ArrayMap();
            qihooMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.qihoo_software));
            vendorMap.put(StringCipher.decrypt(""), qihooMap);

            Map fcMap = new ArrayMap();
            fcMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.fc_nes_game));
            fcMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.fc_nes_game));
            vendorMap.put(StringCipher.decrypt(""), fcMap);

            Map fcMap2 = new ArrayMap();
            fcMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.fc_nes_game));
            vendorMap.put(StringCipher.decrypt(""), fcMap2);

            Map locojoyMap = new ArrayMap();
            locojoyMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.locojoy_game));
            vendorMap.put(StringCipher.decrypt(""), locojoyMap);

            Map orangeMap = new ArrayMap();
            orangeMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.orange_game));
            vendorMap.put(StringCipher.decrypt(""), orangeMap);

            Map king2Map = new ArrayMap();
            king2Map.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.king2_game));
            vendorMap.put(StringCipher.decrypt(""), king2Map);

            Map cuttMap = new ArrayMap();
            cuttMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.cutt_company));
            vendorMap.put(StringCipher.decrypt(""), cuttMap);

            Map oneinetonMap = new ArrayMap();
            oneinetonMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.onenineeight_game));
            vendorMap.put(StringCipher.decrypt(""), oneinetonMap);

            Map daxinMap = new ArrayMap();
            daxinMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.daxin_residual));
            daxinMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.daxin_residual));
            daxinMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.daxin_residual));
            vendorMap.put(StringCipher.decrypt(""), daxinMap);

            Map townshipMap = new ArrayMap();
            townshipMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.township_residual));
            vendorMap.put(StringCipher.decrypt(""), townshipMap);

            Map fifaMap = new ArrayMap();
            fifaMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.fifa_residual));
            vendorMap.put(StringCipher.decrypt(""), fifaMap);

            Map royalMap = new ArrayMap();
            royalMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.royal_game_residual));
            vendorMap.put(StringCipher.decrypt(""), royalMap);

            Map yiyaMap = new ArrayMap();
            yiyaMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.yiya_education_residual));
            vendorMap.put(StringCipher.decrypt(""), yiyaMap);

            Map hotSchoolMap = new ArrayMap();
            hotSchoolMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.hot_school_game_residual));
            vendorMap.put(StringCipher.decrypt(""), hotSchoolMap);

            Map hilikMap = new ArrayMap();
            hilikMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.hilik_game_residual));
            hilikMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.hilik_game_residual));
            vendorMap.put(StringCipher.decrypt(""), hilikMap);

            Map hotSchoolMap2 = new ArrayMap();
            hotSchoolMap2.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.hot_school_game_residual));
            vendorMap.put(StringCipher.decrypt(""), hotSchoolMap2);

            Map hotSchoolMap3 = new ArrayMap();
            hotSchoolMap3.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.hot_school_game_residual));
            vendorMap.put(StringCipher.decrypt(""), hotSchoolMap3);

            Map qixiongMap = new ArrayMap();
            qixiongMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.qixiong_game_residual));
            vendorMap.put(StringCipher.decrypt(""), qixiongMap);

            Map playcrabMap = new ArrayMap();
            playcrabMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.play_crab_game_residual));
            vendorMap.put(StringCipher.decrypt(""), playcrabMap);

            Map lakooMap = new ArrayMap();
            lakooMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.lakoo_game_residual));
            vendorMap.put(StringCipher.decrypt(""), lakooMap);

            Map joyceMap = new ArrayMap();
            joyceMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.joyce_game_residual));
            vendorMap.put(StringCipher.decrypt(""), joyceMap);

            Map sporemiraculeMap = new ArrayMap();
            sporemiraculeMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.spore_miracle_game_residual));
            vendorMap.put(StringCipher.decrypt(""), sporemiraculeMap);

            Map iuMap = new ArrayMap();
            iuMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.iu_game_residual));
            vendorMap.put(StringCipher.decrypt(""), iuMap);

            Map weckjMap = new ArrayMap();
            weckjMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.weckj_game_residual));
            vendorMap.put(StringCipher.decrypt(""), weckjMap);

            Map yandexMap = new ArrayMap();
            yandexMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.yandex_navigator_residual));
            vendorMap.put(StringCipher.decrypt(""), yandexMap);

            Map spilMap = new ArrayMap();
            spilMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.spil_games_residual));
            vendorMap.put(StringCipher.decrypt(""), spilMap);

            Map tinyScannerMap = new ArrayMap();
            tinyScannerMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.tiny_scanner_residual));
            vendorMap.put(StringCipher.decrypt(""), tinyScannerMap);

            Map touchtaoMap = new ArrayMap();
            touchtaoMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.touchtao_game_residual));
            vendorMap.put(StringCipher.decrypt(""), touchtaoMap);

            Map soulHunterMap = new ArrayMap();
            soulHunterMap.put(StringCipher.decrypt(""), scanner.appContext.getResources().getString(R.string.soul_hunters_residual));
            vendorMap.put(StringCipher.decrypt(""), soulHunterMap);

            // The outer loop runs over prefixes and the inner loop over roots, so each prefix is
            // tried under every storage root.
            Iterator pathIter = vendorMap.keySet().iterator();
            while (pathIter.hasNext()) {
                String prefix = (String) pathIter.next();
                Iterator rootIter = scanner.rootPaths.iterator();
                while (rootIter.hasNext()) {
                    String root = (String) rootIter.next();
                    File prefixed = new File(root + prefix);
                    if (!prefixed.isDirectory()) {
                        continue;
                    }
                    if (isEmptyDir(prefixed.getAbsolutePath())) {
                        continue;
                    }
                    if (scanner.matchesInstalled(prefixed.getAbsolutePath(), null)) {
                        continue;
                    }

                    Map patternMap = (Map) vendorMap.get(prefix);
                    Iterator keyIter = patternMap.keySet().iterator();
                    // matchCount counts matching package names across all regexes of this prefix,
                    // and zero means nothing related is installed. label ends up as the value of
                    // the last regex iterated, and that is the label the residual shows.
                    int matchCount = 0;
                    String label = null;
                    while (keyIter.hasNext()) {
                        String pattern = (String) keyIter.next();
                        label = (String) patternMap.get(pattern);
                        Iterator knownIter = scanner.knownPackages.keySet().iterator();
                        while (knownIter.hasNext()) {
                            String known = (String) knownIter.next();
                            if (FileCleaner.matchesRegex(pattern, known)) {
                                matchCount++;
                            }
                        }
                    }

                    // Example: a prefix with two regexes and no known package matching either
                    // gives matchCount 0, so the folder is measured and posted with that label.
                    if (matchCount == 0) {
                        scanner.postPathEvent(prefixed.getAbsolutePath());
                        long dirSize = sizeOf(prefixed);
                        scanner.addSizedItem(prefixed, label, label, dirSize);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Posts a ScanPath progress event unless cancelled. Unlike postJunkItem it does not check
     * instanceId, so a stale scanner can still post progress.
     */
    private void postPathEvent(String path) {
        if (!this.cancelled) {
            EventBus.getDefault().post(new ScanPath(path));
        }
    }

    /**
     * Lists dirName under each root and reports every subfolder whose name, appended to pkg, is
     * not a known package, provided the subfolder is non-empty and not in the keep list. Example:
     * with pkg "com.x." and subfolder "game", the check is for "com.x.game". An exception ends the
     * listing of that root without error.
     */
    private void scanResidualDirs(String pkg, String dirName, String label) {
        Iterator iter = this.rootPaths.iterator();
        while (iter.hasNext()) {
            String root = (String) iter.next();
            File target = new File(root + dirName);
            if (target.exists() && target.isDirectory()) {
                try {
                    File[] children = target.listFiles();
                    if (children != null) {
                        for (File child : children) {
                            if (child != null && child.exists() && child.isDirectory() &&
                                    !this.knownPackages.containsKey(pkg + child.getName()) &&
                                    !isEmptyDir(child.getAbsolutePath()) &&
                                    !matchesInstalled(child.getAbsolutePath(), null)) {
                                postPathEvent(child.getAbsolutePath());
                                long bytes = sizeOf(child);
                                addSizedItem(child, label, label, bytes);
                            }
                        }
                    }
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * Posts one kind-5 aggregate item for the log files, stored as pathsToKeep. The size sums
     * File.length of each file that still exists, without recursing.
     */
    private void addLogFiles(Set paths) {
        JunkItem item = new JunkItem(10, null, 0L, null, 2, true, null, null, null, null);
        item.kind = 5;
        item.pathsToKeep = paths;
        item.packageName = this.appContext.getResources().getString(R.string.logFiles);
        long totalSize = 0L;
        for (Object logPath : paths) {
            File logFile = new File((String) logPath);
            if (logFile.exists()) {
                totalSize += logFile.length();
            }
        }
        item.size = totalSize;
        item.priority = 2;
        postJunkItem(item);
    }

    /**
     * Sizes a path: 0 for null, File.length for a regular file, and FileSizeHelper's byte count
     * for anything else, including folders and missing paths.
     */
    private static long sizeOf(File f) {
        if (f == null) {
            return 0L;
        }
        if (f.isFile()) {
            return f.length();
        }
        return FileSizeHelper.getInstance().getSizeInBytes(f.getPath());
    }

    /**
     * Checks one decoded folder under the public DCIM directory and, when it lists at least one
     * entry, posts a single kind-3 item with its recursive size. The set holds only that folder,
     * and the loop breaks after the first item it posts.
     */
    static void addThumbnailsItem(JunkScanner scanner) {
        Set folders = new HashSet();
        File dcimDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        folders.add(dcimDir.getAbsolutePath() + File.separator + StringCipher.decrypt(""));
        Iterator iter = folders.iterator();
        while (iter.hasNext()) {
            String path = (String) iter.next();
            if (scanner.cancelled) {
                break;
            }
            File dir = new File(path);
            if (!dir.exists() || !dir.isDirectory()) {
                continue;
            }
            try {
                File[] children = dir.listFiles();
                if (children != null && children.length > 0) {
                    scanner.postPathEvent(path);
                    // File.length of a folder is unspecified, which is why size is overwritten
                    // with sizeOf right after construction.
                    JunkItem item = new JunkItem(10, null, dir.length(),
                            scanner.thumbnailsFolder, 2, true,
                            dir.getPath(), scanner.thumbnailsFolder,
                            dir.getAbsolutePath(), null);
                    item.kind = 3;
                    item.size = sizeOf(dir);
                    item.priority = 2;
                    scanner.postJunkItem(item);
                    break;
                }
            } catch (OutOfMemoryError oom) {
            }
        }
    }

    /**
     * Reports dirName under each root as residual only when no known package matches pattern.
     * Folders that are empty or in the keep list are skipped, and exceptions are swallowed per
     * root.
     */
    private void scanVendorDirs(String pattern, String dirName, String label) {
        Iterator pkgIter = this.knownPackages.keySet().iterator();
        Integer installed = null;
        while (pkgIter.hasNext()) {
            String pkg = (String) pkgIter.next();
            if (FileCleaner.matchesRegex(pattern, pkg)) {
                installed = 1;
            }
        }
        if (installed == null) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + dirName);
                if (target.exists() && target.isDirectory()) {
                    try {
                        if (!isEmptyDir(target.getAbsolutePath()) &&
                                !matchesInstalled(target.getAbsolutePath(), null)) {
                            postPathEvent(target.getAbsolutePath());
                            long bytes = sizeOf(target);
                            addSizedItem(target, label, label, bytes);
                        }
                    } catch (Exception e2) {
                    }
                }
            }
        }
    }

    /**
     * Posts one kind-7 item for the blocked cache paths, stored as keepKeys. The size sums
     * File.length of each existing path, without recursing.
     */
    private void addSystemCache(Set paths) {
        JunkItem item = new JunkItem(2, null, 0L, null, 2, true, null, null, null, null);
        item.kind = 7;
        item.keepKeys = paths;
        item.packageName = this.appContext.getResources().getString(R.string.system_cache);
        long totalSize = 0L;
        for (Object junkPath : paths) {
            File junkFile = new File((String) junkPath);
            if (junkFile.exists()) {
                totalSize += junkFile.length();
            }
        }
        item.size = totalSize;
        item.priority = 2;
        postJunkItem(item);
    }

    /**
     * Returns true when some residual rule whose key satisfies FileCleaner.startsWithPrefix(pkg,
     * key) lists an app that isKnownPackage accepts. scanJsonResiduals passes the residual key
     * itself and skips the item on true. Exceptions are printed and the result is false.
     */
    private boolean hasResidualMatch(String pkg) {
        try {
            Iterator iter = this.residualMap.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                if (!FileCleaner.startsWithPrefix(pkg, key)) {
                    continue;
                }
                List residuals = (List) this.residualMap.get(key);
                Iterator resIter = residuals.iterator();
                while (resIter.hasNext()) {
                    AppResidual res = (AppResidual) resIter.next();
                    if (isKnownPackage(res.packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return false;
    }

    /**
     * Posts ScanGroupDone(4) when this scanner is current and not cancelled; ScanAllTask calls it
     * as its last step.
     */
    static void notifyResidualScanned(JunkScanner scanner) {
        if (scanner.instanceId == instanceCounter) {
            if (!scanner.cancelled) {
                EventBus.getDefault().post(new ScanGroupDone(4));
            }
        }
    }

    /**
     * Recursively adds to pendingPaths every file ending with the decoded suffix, plus every
     * folder that lists nothing (empty or unreadable). Folders with content are walked but not
     * added themselves.
     */
    private void collectSuffixFiles(File target) {
        if (!this.cancelled && target.exists()) {
            if (target.isFile()) {
                if (!TextUtils.isEmpty(target.getAbsolutePath()) &&
                        target.getAbsolutePath().endsWith(StringCipher.decrypt(""))) {
                    this.pendingPaths.add(target.getAbsolutePath());
                }
            } else {
                // Running out of memory while listing stops only this folder.
                try {
                    File[] children = target.listFiles();
                    if (children != null && children.length > 0) {
                        for (File child : children) {
                            collectSuffixFiles(child);
                        }
                    } else {
                        this.pendingPaths.add(target.getAbsolutePath());
                    }
                } catch (OutOfMemoryError oom) {
                }
            }
        }
    }

    /**
     * Posts one kind-6 aggregate item for the temp files, stored as excludedKeys. The size sums
     * File.length of the files that still exist.
     */
    private void addTempFiles(Set paths) {
        JunkItem item = new JunkItem(10, null, 0L, null, 2, true, null, null, null, null);
        item.kind = 6;
        item.excludedKeys = paths;
        item.packageName = this.appContext.getResources().getString(R.string.tempFiles);
        long totalSize = 0L;
        for (Object tmpPath : paths) {
            File tmpFile = new File((String) tmpPath);
            if (tmpFile.exists()) {
                totalSize += tmpFile.length();
            }
        }
        item.size = totalSize;
        item.priority = 2;
        postJunkItem(item);
    }

    /**
     * Checks a name against the known-package keys. A name holding the decoded separator is split,
     * with the separator used as a regex, and is known when any trimmed non-empty segment is a
     * key. Any other name must be a key as it stands, and an empty or null name is never known.
     * Example: two package names joined by the separator are known if either one is present.
     */
    private boolean isKnownPackage(String name) {
        boolean found = false;
        if (!TextUtils.isEmpty(name) && name.indexOf(StringCipher.decrypt("")) != -1) {
            String[] segments = name.split(StringCipher.decrypt(""));
            if (segments != null) {
                int idx = 0;
                while (true) {
                    int len = segments.length;
                    if (idx >= len) {
                        break;
                    }
                    String segment = segments[idx];
                    if (!TextUtils.isEmpty(segment) &&
                            this.knownPackages.containsKey(segment.trim())) {
                        found = true;
                        break;
                    }
                    idx++;
                }
            }
        } else {
            found = !TextUtils.isEmpty(name) && this.knownPackages.containsKey(name);
        }
        return found;
    }

    /**
     * Resets the counters and the start time, then queries each known package's size through
     * reflection, but only on API 22 or lower, since isScanSupported returns false. On newer
     * levels, or on any exception, scanFinished is set at once, so FinishTask does not wait for
     * results that never come.
     */
    static void scanKnownPackages(JunkScanner scanner) {
        try {
            scanner.scanFinished = false;
            scanner.cacheBytes = 0L;
            scanner.junkBytes = 0L;
            scanner.scannedCount = 0;
            scanner.startMillis = System.currentTimeMillis();
            int apiLevel = Build.VERSION.SDK_INT;
            boolean useReflection = apiLevel <= 22 || isScanSupported(scanner.appContext);
            if (useReflection) {
                Set pkgs = scanner.knownPackages.keySet();
                Iterator iter = pkgs.iterator();
                while (iter.hasNext()) {
                    String pkg = (String) iter.next();
                    if (scanner.cancelled) {
                        break;
                    }
                    scanner.queryPackageSize(pkg);
                }
            } else {
                scanner.scanFinished = true;
            }
        } catch (Exception ex) {
            scanner.scanFinished = true;
            ex.printStackTrace();
        }
    }

    /**
     * Recursively adds every file and every folder under target to pendingPaths. Each folder is
     * added after its children are visited, and also when it lists nothing.
     */
    private void collectAllFiles(File target) {
        if (!this.cancelled && target.exists()) {
            if (target.isFile()) {
                this.pendingPaths.add(target.getAbsolutePath());
            } else {
                try {
                    File[] children = target.listFiles();
                    if (children != null && children.length > 0) {
                        for (File child : children) {
                            collectAllFiles(child);
                        }
                    }
                    this.pendingPaths.add(target.getAbsolutePath());
                } catch (OutOfMemoryError oom) {
                }
            }
        }
    }

    /**
     * Posts one kind-2 item for the cache folders of unknown packages that scanGameDataDirs
     * pooled, sizing each folder with sizeOf. Nothing is posted for an empty set or a total of
     * zero bytes.
     */
    private void addUnityFolders(Set paths) {
        if (paths.size() != 0) {
            JunkItem item = new JunkItem(10, null, 0L, null, 2, true, null, null, null, null);
            item.kind = 2;
            item.ignoredPaths = paths;
            item.packageName = this.appContext.getResources().getString(R.string.unity_3d_folder);
            long totalSize = 0L;
            for (Object unityPath : paths) {
                File unityFile = new File((String) unityPath);
                if (unityFile.exists()) {
                    totalSize += sizeOf(unityFile);
                }
            }
            item.size = totalSize;
            item.priority = 2;
            if (totalSize > 0L) {
                postJunkItem(item);
            }
        }
    }

    /**
     * Returns true when path lists no entries, and also when it cannot be listed at all (missing,
     * a plain file, unreadable) or listing runs out of memory. Callers therefore use it to skip
     * missing folders as well.
     */
    private static boolean isEmptyDir(String path) {
        boolean empty = true;
        try {
            File dir = new File(path);
            File[] children = dir.listFiles();
            if (children == null) return true;
            if (children.length != 0) empty = false;
        } catch (OutOfMemoryError oom) {
            return true;
        }
        return empty;
    }

    /**
     * Works in three phases. It reads package-to-name pairs from a JSON array in the application
     * preferences and keeps those absent from the application's cache map. It then expands the
     * cache beans of those packages into residual items. Finally it walks every residual rule,
     * skips rules whose apps are present, and reports matching folders, expanding wildcard markers
     * against real folder names. A malformed array, or an object lacking a field, throws
     * JSONException to the caller.
     */
    static void scanJsonResiduals(JunkScanner scanner) throws JSONException {
        Map defaultMap = new HashMap();
        if (scanner.cancelled) {
            return;
        }
        SharedPreferences prefs = AutoApplication.getInstance().getPrefs();
        AutoApplication.getInstance();
        // A missing preference falls back to a decoded default. That default, or an empty string,
        // leaves the map empty and skips phase two.
        String jsonStr = prefs.getString(StringCipher.decrypt(""), StringCipher.decrypt(""));
        if (!TextUtils.isEmpty(jsonStr) && !jsonStr.equals(StringCipher.decrypt(""))) {
            JSONArray arr = new JSONArray(jsonStr);
            for (int idx = 0; idx < arr.length(); idx++) {
                JSONObject obj = arr.getJSONObject(idx);
                String key = obj.getString(StringCipher.decrypt(""));
                String val = obj.getString(StringCipher.decrypt(""));
                // Pairs already in the application's cache map are left out.
                if (!AutoApplication.getInstance().getCacheMap().containsKey(key)) {
                    defaultMap.put(key, val);
                }
            }
        }

        Iterator iter = defaultMap.keySet().iterator();
        while (iter.hasNext()) {
            if (scanner.cancelled) {
                return;
            }
            String pkgName = (String) iter.next();
            if (TextUtils.isEmpty(pkgName)) {
                continue;
            }
            // Lookups use the trimmed key, so only keys stored without surrounding whitespace
            // reach the bean scan.
            pkgName = pkgName.trim();
            if (defaultMap.get(pkgName) == null) {
                continue;
            }
            String appName = (String) defaultMap.get(pkgName);
            // Packages without cache beans produce nothing.
            if (!scanner.cacheBeans.containsKey(pkgName)) {
                continue;
            }
            Iterator beanIter = scanner.cacheBeans.get(pkgName).iterator();
            while (beanIter.hasNext()) {
                final CacheBean bean = (CacheBean) beanIter.next();
                boolean exists = false;
                // A bean whose path under any root is an exact keep-list entry is skipped.
                Iterator resIter = scanner.rootPaths.iterator();
                while (true) {
                    if (!resIter.hasNext()) {
                        break;
                    }
                    String resPath = (String) resIter.next();
                    boolean installed = scanner.matchesInstalled(resPath + bean.description, null);
                    if (installed) {
                        exists = true;
                        break;
                    }
                }
                if (exists) {
                    continue;
                }
                // A totalSize of 0 marks a plain relative path: each existing copy under each root
                // is posted with pkgName as group and the stored name as label.
                if (bean.totalSize == 0) {
                    scanner.postPathEvent(bean.description);
                    Iterator pathIter = scanner.rootPaths.iterator();
                    while (pathIter.hasNext()) {
                        String rp = (String) pathIter.next();
                        File cacheFile = new File(rp + bean.description);
                        long bytes = sizeOf(cacheFile);
                        if (cacheFile.exists()) {
                            scanner.addSizedItem(cacheFile, pkgName, appName, bytes);
                        }
                    }
                } else {
                    // Other beans first go through the pattern form of the keep-list check with
                    // the package's full bean list. scanCacheBeanWithResidual then expands the
                    // description; failures are printed and the next bean is tried.
                    boolean covered = false;
                    Iterator beanPathIter = scanner.rootPaths.iterator();
                    while (beanPathIter.hasNext()) {
                        String rp = (String) beanPathIter.next();
                        boolean installed = scanner.matchesInstalled(rp + bean.description, scanner.cacheBeans.get(pkgName));
                        if (installed) {
                            covered = true;
                            break;
                        }
                    }
                    if (covered) {
                        continue;
                    }
                    try {
                        scanner.scanCacheBeanWithResidual(bean, pkgName, appName);
                    } catch (Exception ex) {
                        try {
                            ex.printStackTrace();
                        } catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                }
            }
        }

        // Phase three walks the residual rules, which are keyed by relative path.
        Iterator residualIter = scanner.residualMap.keySet().iterator();
        while (true) {
            if (!residualIter.hasNext()) {
                break;
            }
            if (scanner.cancelled) {
                return;
            }
            String key = (String) residualIter.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            key = key.trim();
            if (scanner.residualMap.get(key) == null) {
                continue;
            }
            // A rule whose exact path under any root is in the keep list is skipped.
            boolean found = false;
            Iterator rootIter = scanner.rootPaths.iterator();
            while (rootIter.hasNext()) {
                String rp = (String) rootIter.next();
                boolean installed = scanner.matchesInstalled(rp + key, null);
                if (installed) {
                    found = true;
                    break;
                }
            }
            if (found) {
                continue;
            }
            List residualList = (List) scanner.residualMap.get(key);
            Iterator innerIter = residualList.iterator();
            while (innerIter.hasNext()) {
                AppResidual res = (AppResidual) innerIter.next();
                // A key with the decoded marker at two or more positions leaves the app-presence
                // checks at once, so such rules are not suppressed here by installed apps.
                if (key.indexOf(StringCipher.decrypt("")) != -1 &&
                        key.lastIndexOf(StringCipher.decrypt("")) != key.indexOf(StringCipher.decrypt(""))) {
                    break;
                }
                // A rule is dropped when one of its apps is known, or when one app's lowercased
                // path equals a known label, since containsValue searches the label values.
                if (scanner.isKnownPackage(res.packageName)) {
                    found = true;
                    break;
                }
                if (TextUtils.isEmpty(res.path)) {
                    continue;
                }
                String resLower = res.path.trim().toLowerCase();
                found = !TextUtils.isEmpty(resLower) && scanner.knownPackages.containsValue(resLower);
                if (found) {
                    break;
                }
            }
            if (found) {
                continue;
            }
            // innerIter is reused to walk the roots, and each root is tried with root + separator
            // + key.
            innerIter = scanner.rootPaths.iterator();
            while (innerIter.hasNext()) {
                String rp = (String) innerIter.next();
                String fullResidual = rp + File.separator + key;
                List matching = new ArrayList();
                // With several markers, prefix is everything before the first marker, and the
                // folder containing it is listed. A child whose absolute path matches the key with
                // all markers deleted (used as a regex) is kept when the remainder after prefix is
                // not a known package.
                if (fullResidual.indexOf(StringCipher.decrypt("")) != -1 &&
                        key.lastIndexOf(StringCipher.decrypt("")) !=
                                key.indexOf(StringCipher.decrypt(""))) {
                    String wild = fullResidual.substring(fullResidual.indexOf(StringCipher.decrypt("")));
                    String wildPattern = wild.replace(StringCipher.decrypt(""), "");
                    String prefix = fullResidual.substring(0, fullResidual.indexOf(StringCipher.decrypt("")));
                    String prefixPattern = fullResidual.replace(StringCipher.decrypt(""), "");
                    String fullKey = File.separator + key;
                    String[] segments = fullKey.split(StringCipher.decrypt(""));
                    if (segments != null) {
                        try {
                            // Listing starts at the folder that holds prefix, found by cutting
                            // just after its last separator.
                            File parentDir = new File(prefix.substring(0, prefix.lastIndexOf(File.separator) + 1));
                            File[] children = parentDir.listFiles();
                            if (children != null && children.length != 0) {
                                for (File child : children) {
                                    if (scanner.cancelled) {
                                        return;
                                    }
                                    if (child == null || !child.exists()) {
                                        continue;
                                    }
                                    Pattern prefixRegex = Pattern.compile(prefixPattern);
                                    String childPath = scanner.pathHelper.trimPrefix(scanner.rootPaths, child.getAbsolutePath());
                                    boolean prefixMatch = prefixRegex.matcher(child.getAbsolutePath()).find();
                                    if (prefixMatch) {
                                        wildPattern = child.getAbsolutePath().substring(prefix.length());
                                        boolean known = scanner.isKnownPackage(wildPattern);
                                        if (!known) {
                                            matching.add(child.getAbsolutePath());
                                        }
                                    }
                                }
                                try {
                                    // Each kept folder that still exists is measured and posted
                                    // with wildPattern as group and a fixed resource label.
                                    if (matching.size() > 0) {
                                        Iterator matchIter = matching.iterator();
                                        while (matchIter.hasNext()) {
                                            String mp = (String) matchIter.next();
                                            File mf = new File(mp);
                                            if (mf.exists()) {
                                                scanner.postPathEvent(fullResidual);
                                                long bytes = sizeOf(mf);
                                                scanner.addSizedItem(mf, wildPattern,
                                                        scanner.appContext.getResources().getString(R.string.mobisystems_residual_files),
                                                        bytes);
                                            }
                                        }
                                    }
                                } catch (Exception ex4) {
                                    ex4.printStackTrace();
                                }
                            }
                        } catch (OutOfMemoryError oom) {
                        }
                    }
                } else {
                    // With one marker, the folder before the marker is listed. A regex is built
                    // from the key's segments up to and including the first segment that starts
                    // with the marker, joined with a decoded joiner and then stripped of markers.
                    // For each child whose root-trimmed path matches, every marker segment is
                    // replaced by the child's name and the segments are rejoined under the root,
                    // giving one concrete candidate per child.
                    if (fullResidual.indexOf(StringCipher.decrypt("")) != -1) {
                        File listDir = new File(fullResidual.substring(0, fullResidual.indexOf(StringCipher.decrypt(""))));
                        String fullKey = File.separator + key;
                        String[] segments = fullKey.split(StringCipher.decrypt(""));
                        if (segments == null) {
                            continue;
                        }
                        try {
                            File[] children = listDir.listFiles();
                            if (children != null && children.length != 0) {
                                for (File child : children) {
                                    if (scanner.cancelled) {
                                        return;
                                    }
                                    if (child == null || !child.exists()) {
                                        continue;
                                    }
                                    String childPath = scanner.pathHelper.trimPrefix(scanner.rootPaths, child.getAbsolutePath());
                                    StringBuilder regexBuilder = new StringBuilder();
                                    int si = 0;
                                    while (si < segments.length) {
                                        if (scanner.cancelled) {
                                            return;
                                        }
                                        if (!TextUtils.isEmpty(segments[si])) {
                                            regexBuilder.append(StringCipher.decrypt("") + segments[si]);
                                        }
                                        if (segments[si].startsWith(StringCipher.decrypt(""))) {
                                            break;
                                        }
                                        si++;
                                    }
                                    String regex = regexBuilder.toString().replace(StringCipher.decrypt(""), "");
                                    Pattern pattern = Pattern.compile(regex);
                                    boolean matches = pattern.matcher(childPath).find();
                                    if (matches) {
                                        StringBuilder nameBuilder = new StringBuilder();
                                        String[] resolved = new String[segments.length];
                                        for (int si2 = 0; si2 < segments.length; si2++) {
                                            if (scanner.cancelled) {
                                                return;
                                            }
                                            if (!TextUtils.isEmpty(segments[si2])
                                                    && segments[si2].startsWith(StringCipher.decrypt(""))) {
                                                resolved[si2] = child.getName();
                                            } else {
                                                resolved[si2] = segments[si2];
                                            }
                                        }
                                        for (String part : resolved) {
                                            if (!TextUtils.isEmpty(part)) {
                                                String sep = StringCipher.decrypt("");
                                                nameBuilder.append(sep + part);
                                            }
                                        }
                                        String fullName = nameBuilder.toString();
                                        matching.add(rp + fullName);
                                    }
                                }
                            }
                        } catch (OutOfMemoryError oom) {
                        }
                    }
                    // Each existing candidate is posted with the first non-null AppResidual's
                    // packageName as group and its path as label, unless hasResidualMatch finds
                    // one of the rule's apps present.
                    if (matching.size() > 0) {
                        Iterator mi = matching.iterator();
                        while (mi.hasNext()) {
                            String mp = (String) mi.next();
                            File mf = new File(mp);
                            if (mf.exists()) {
                                scanner.postPathEvent(fullResidual);
                                long bytes = sizeOf(mf);
                                Iterator resIter2 = ((List) scanner.residualMap.get(key)).iterator();
                                AppResidual res = null;
                                // The empty loop body only advances to the first non-null entry;
                                // res stays null only when every entry is null.
                                while (resIter2.hasNext() && (res = (AppResidual) resIter2.next()) == null) {
                                }
                                if (res != null && !scanner.hasResidualMatch(key)) {
                                    scanner.addSizedItem(mf, res.packageName,
                                            res.path, bytes);
                                }
                            }
                        }
                    } else {
                        // With no candidates, which covers every key without a marker, the full
                        // path is checked as it stands and posted under the same conditions.
                        File singleFile = new File(fullResidual);
                        if (singleFile.exists()) {
                            scanner.postPathEvent(fullResidual);
                            long bytes = sizeOf(singleFile);
                            Iterator resIter3 = ((List) scanner.residualMap.get(key)).iterator();
                            AppResidual res = null;
                            while (resIter3.hasNext() && (res = (AppResidual) resIter3.next()) == null) {
                            }
                            if (res != null && !scanner.hasResidualMatch(key)) {
                                scanner.addSizedItem(singleFile, res.packageName,
                                        res.path, bytes);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts ScanGroupDone(3) when this scanner is current and not cancelled; ResidualTask calls it
     * last.
     */
    static void notifyJunkScanned(JunkScanner scanner) {
        if (scanner.instanceId == instanceCounter) {
            if (!scanner.cancelled) {
                EventBus.getDefault().post(new ScanGroupDone(3));
            }
        }
    }

    /**
     * Turns the rules from AppListLoader into one kind-41 item. Each rule names an absolute path
     * whose size is added to groupBytes. Folders are walked by collectMatchingFiles with
     * includeApps as the top-level-only flag, and files are added directly. The method is
     * synchronized because it replaces and fills pendingPaths, which the ResidualTask thread also
     * swaps under this lock. A cancel returns before the item is posted.
     */
    private synchronized void scanCustomGroups() {
        this.groupBytes = 0L;
        ArrayList rules = AppListLoader.loadAppList(this.appContext);
        if (rules.size() > 0) {
            // One fresh set collects the entries of all rules together.
            this.pendingPaths = new HashSet();
            Iterator iter = rules.iterator();
            while (iter.hasNext()) {
                JunkScanConfig config = (JunkScanConfig) iter.next();
                if (this.cancelled) {
                    return;
                }
                if (config != null && !TextUtils.isEmpty(config.name)) {
                    File dir = new File(config.name);
                    if (dir.exists()) {
                        long size = sizeOf(dir);
                        this.groupBytes += size;
                        if (dir.isDirectory()) {
                            collectMatchingFiles(config.name, config, config.includeApps);
                            // With skipSymlinks set, the folder itself is added as well as its
                            // matching entries.
                            if (config.skipSymlinks) {
                                this.pendingPaths.add(config.name);
                            }
                        } else {
                            this.pendingPaths.add(config.name);
                        }
                    }
                }
            }
            // The item is posted only when something was collected. Its size is the rules' total,
            // not a sum over the collected entries.
            if (this.pendingPaths.size() > 0) {
                JunkItem item = new JunkItem(2, null, 0L, null, 2, true, null, "", "", null);
                item.kind = 41;
                item.extraPaths = this.pendingPaths;
                item.size = this.groupBytes;
                item.priority = 2;
                postJunkItem(item);
            }
        }
    }

    /**
     * When known packages match a decoded regex, a decoded folder under each root is posted as a
     * cache item once per matching package. When none match, a decoded folder is posted once per
     * root as residual. In both cases the folder must exist, be non-empty and lie outside the keep
     * list.
     */
    private void scanDegooCache() {
        List candidates = new ArrayList();
        Iterator pkgIter = this.knownPackages.keySet().iterator();
        while (pkgIter.hasNext()) {
            String pkg = (String) pkgIter.next();
            if (FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg)) {
                candidates.add(pkg);
            }
        }
        if (candidates.size() > 0) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + File.separator + StringCipher.decrypt(""));
                if (!target.exists() || !target.isDirectory()) {
                    continue;
                }
                if (isEmptyDir(target.getAbsolutePath())) {
                    continue;
                }
                if (matchesInstalled(target.getAbsolutePath(), null)) {
                    continue;
                }
                Iterator pkgI = candidates.iterator();
                while (pkgI.hasNext()) {
                    String p = (String) pkgI.next();
                    String name = this.appContext.getString(R.string.degoo_game_cache);
                    addCacheItem(target, "", p, name, true);
                }
            }
        } else {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + File.separator + StringCipher.decrypt(""));
                if (!target.exists() || !target.isDirectory()) {
                    continue;
                }
                if (isEmptyDir(target.getAbsolutePath())) {
                    continue;
                }
                if (matchesInstalled(target.getAbsolutePath(), null)) {
                    continue;
                }
                postPathEvent(target.getAbsolutePath());
                long bytes = sizeOf(target);
                String resName = this.appContext.getResources().getString(R.string.degoo_game_residual);
                addSizedItem(target, resName, resName, bytes);
            }
        }
    }

    /**
     * Sorts the known packages into five presence flags with an else-if chain, so each package
     * sets at most one flag. For each flag still null, its decoded folder under every root is
     * reported as residual when it exists, is non-empty and is not kept. The last flag guards two
     * folders.
     */
    private void scanGameCaches() {
        Integer hasT = null;
        Integer hasC = null;
        Integer hasR = null;
        Integer hasS = null;
        Integer hasSix = null;

        Iterator pkgIter = this.knownPackages.keySet().iterator();
        while (pkgIter.hasNext()) {
            String pkg = (String) pkgIter.next();
            // The first two regexes set the same flag.
            if (FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg)) {
                hasSix = 1;
            } else if (FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg)) {
                hasSix = 1;
            } else if (FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg)) {
                hasS = 1;
            } else if (FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg)) {
                hasC = 1;
            } else if (FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg)) {
                hasR = 1;
            } else if (FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg)) {
                hasT = 1;
            }
        }

        if (hasSix == null) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + File.separator + StringCipher.decrypt(""));
                if (!target.exists() || !target.isDirectory()) {
                    continue;
                }
                if (isEmptyDir(target.getAbsolutePath())) {
                    continue;
                }
                if (matchesInstalled(target.getAbsolutePath(), null)) {
                    continue;
                }
                postPathEvent(target.getAbsolutePath());
                long bytes = sizeOf(target);
                String resName = this.appContext.getResources().getString(R.string.sixseven_game_cache);
                addSizedItem(target, resName, resName, bytes);
            }
        }
        if (hasS == null) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + File.separator + StringCipher.decrypt(""));
                if (!target.exists() || !target.isDirectory()) {
                    continue;
                }
                if (isEmptyDir(target.getAbsolutePath())) {
                    continue;
                }
                if (matchesInstalled(target.getAbsolutePath(), null)) {
                    continue;
                }
                postPathEvent(target.getAbsolutePath());
                long bytes = sizeOf(target);
                String resName = this.appContext.getResources().getString(R.string.sinyee_residual);
                addSizedItem(target, resName, resName, bytes);
            }
        }
        if (hasC == null) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + File.separator + StringCipher.decrypt(""));
                if (!target.exists() || !target.isDirectory()) {
                    continue;
                }
                if (isEmptyDir(target.getAbsolutePath())) {
                    continue;
                }
                if (matchesInstalled(target.getAbsolutePath(), null)) {
                    continue;
                }
                postPathEvent(target.getAbsolutePath());
                long bytes = sizeOf(target);
                String resName = this.appContext.getResources().getString(R.string.mominis_residual);
                addSizedItem(target, resName, resName, bytes);
            }
        }
        if (hasR == null) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + File.separator + StringCipher.decrypt(""));
                if (!target.exists() || !target.isDirectory()) {
                    continue;
                }
                if (isEmptyDir(target.getAbsolutePath())) {
                    continue;
                }
                if (matchesInstalled(target.getAbsolutePath(), null)) {
                    continue;
                }
                postPathEvent(target.getAbsolutePath());
                long bytes = sizeOf(target);
                String resName = this.appContext.getResources().getString(R.string.herocraft_residual);
                addSizedItem(target, resName, resName, bytes);
            }
        }
        if (hasT == null) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + File.separator + StringCipher.decrypt(""));
                if (target.exists() && target.isDirectory()) {
                    if (!isEmptyDir(target.getAbsolutePath())) {
                        if (!matchesInstalled(target.getAbsolutePath(), null)) {
                            postPathEvent(target.getAbsolutePath());
                            long bytes = sizeOf(target);
                            String resName = this.appContext.getResources().getString(R.string.greenleaf_translator);
                            addSizedItem(target, resName, resName, bytes);
                        }
                    }
                }
                target = new File(root + File.separator + StringCipher.decrypt(""));
                if (!target.exists() || !target.isDirectory()) {
                    continue;
                }
                if (isEmptyDir(target.getAbsolutePath())) {
                    continue;
                }
                if (matchesInstalled(target.getAbsolutePath(), null)) {
                    continue;
                }
                postPathEvent(target.getAbsolutePath());
                long bytes = sizeOf(target);
                String resName = this.appContext.getResources().getString(R.string.greenleaf_translator);
                addSizedItem(target, resName, resName, bytes);
            }
        }
    }

    /**
     * Reports a decoded folder under each root as residual when no known package name, lowercased,
     * starts with a decoded prefix.
     */
    private void scanPokerCity() {
        Iterator pkgIter = this.knownPackages.keySet().iterator();
        Integer installed = null;
        while (pkgIter.hasNext()) {
            String pkg = (String) pkgIter.next();
            if (pkg != null && pkg.toLowerCase().startsWith(StringCipher.decrypt(""))) {
                installed = 1;
            }
        }
        if (installed == null) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + File.separator + StringCipher.decrypt(""));
                if (!target.exists() || !target.isDirectory()) {
                    continue;
                }
                if (isEmptyDir(target.getAbsolutePath())) {
                    continue;
                }
                if (matchesInstalled(target.getAbsolutePath(), null)) {
                    continue;
                }
                postPathEvent(target.getAbsolutePath());
                long bytes = sizeOf(target);
                String resName = this.appContext.getResources().getString(R.string.pokercity_residual);
                addSizedItem(target, resName, resName, bytes);
            }
        }
    }

    /**
     * A regex over the known package names decides presence, and the decoded folder is reported
     * only when nothing matches.
     */
    private void scanYodawnla() {
        Iterator pkgIter = this.knownPackages.keySet().iterator();
        Integer installed = null;
        while (pkgIter.hasNext()) {
            String pkg = (String) pkgIter.next();
            if (FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg)) {
                installed = 1;
            }
        }
        if (installed == null) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + File.separator + StringCipher.decrypt(""));
                if (!target.exists() || !target.isDirectory()) {
                    continue;
                }
                if (isEmptyDir(target.getAbsolutePath())) {
                    continue;
                }
                if (matchesInstalled(target.getAbsolutePath(), null)) {
                    continue;
                }
                postPathEvent(target.getAbsolutePath());
                long bytes = sizeOf(target);
                String resName = this.appContext.getResources().getString(R.string.yodawnla_game_cache);
                addSizedItem(target, resName, resName, bytes);
            }
        }
    }

    /**
     * Reports a decoded folder under each root as residual when no known package matches the
     * decoded regex.
     */
    private void scanGameloft() {
        Iterator pkgIter = this.knownPackages.keySet().iterator();
        Integer installed = null;
        while (pkgIter.hasNext()) {
            String pkg = (String) pkgIter.next();
            if (FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg)) {
                installed = 1;
            }
        }
        if (installed == null) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + File.separator + StringCipher.decrypt(""));
                if (!target.exists() || !target.isDirectory()) {
                    continue;
                }
                if (isEmptyDir(target.getAbsolutePath())) {
                    continue;
                }
                if (matchesInstalled(target.getAbsolutePath(), null)) {
                    continue;
                }
                postPathEvent(target.getAbsolutePath());
                long bytes = sizeOf(target);
                String resName = this.appContext.getResources().getString(R.string.gameloft_game_cache);
                addSizedItem(target, resName, resName, bytes);
            }
        }
    }

    /**
     * Returns true if any known package matches a decoded regex. It keeps iterating after a match,
     * but the result stays true. scanAll reports its keyword folder only when this returns false.
     */
    private boolean hasKnownKeyword() {
        boolean found = false;
        Iterator pkgIter = this.knownPackages.keySet().iterator();
        while (pkgIter.hasNext()) {
            String pkg = (String) pkgIter.next();
            found = FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg) ? true : found;
        }
        return found;
    }

    /**
     * Uses three presence checks: an exact package key, one regex, and a pair of regexes. When the
     * pair matches nothing, one folder is reported per root. When neither the exact key nor the
     * single regex is present, two further folders are reported; when only the exact key is
     * present, one folder is. Every report requires an existing, non-empty folder outside the keep
     * list.
     */
    private void scanAuraTuomi() {
        Integer auraPkgPresent = this.knownPackages.containsKey(StringCipher.decrypt("")) ? 1 : null;
        Integer tuomiClash = null;
        Integer tuomiPresent = null;
        Iterator pkgIter = this.knownPackages.keySet().iterator();
        while (pkgIter.hasNext()) {
            String pkg = (String) pkgIter.next();
            tuomiPresent = FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg)
                    ? Integer.valueOf(1) : tuomiPresent;
            boolean clash = FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg) ||
                    FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg);
            tuomiClash = clash ? Integer.valueOf(1) : tuomiClash;
        }

        if (tuomiClash == null) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + StringCipher.decrypt(""));
                if (!target.exists() || !target.isDirectory()) {
                    continue;
                }
                if (isEmptyDir(target.getAbsolutePath())) {
                    continue;
                }
                if (matchesInstalled(target.getAbsolutePath(), null)) {
                    continue;
                }
                postPathEvent(target.getAbsolutePath());
                long bytes = sizeOf(target);
                String resName = this.appContext.getResources().getString(R.string.tuomi_game);
                addSizedItem(target, resName, resName, bytes);
            }
        }

        if (auraPkgPresent == null && tuomiPresent == null) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                String auraPath = root + StringCipher.decrypt("");
                String altPath = root + StringCipher.decrypt("");
                File auraDir = new File(auraPath);
                if (auraDir.exists() && auraDir.isDirectory()) {
                    if (!isEmptyDir(auraDir.getAbsolutePath())) {
                        if (!matchesInstalled(auraDir.getAbsolutePath(), null)) {
                            postPathEvent(auraDir.getAbsolutePath());
                            long bytes = sizeOf(auraDir);
                            String resName = this.appContext.getResources().getString(R.string.aura_game_cache);
                            addSizedItem(auraDir, resName, resName, bytes);
                        }
                    }
                }
                auraDir = new File(altPath);
                if (auraDir.exists() && auraDir.isDirectory() &&
                        !isEmptyDir(auraDir.getAbsolutePath()) &&
                        !matchesInstalled(auraDir.getAbsolutePath(), null)) {
                    postPathEvent(auraDir.getAbsolutePath());
                    long bytes = sizeOf(auraDir);
                    String resName = this.appContext.getResources().getString(R.string.aura_game_cache);
                    addSizedItem(auraDir, resName, resName, bytes);
                }
            }
        } else if (auraPkgPresent != null && tuomiPresent == null) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File auraDir = new File(root + StringCipher.decrypt(""));
                if (auraDir.exists() && auraDir.isDirectory() &&
                        !isEmptyDir(auraDir.getAbsolutePath()) &&
                        !matchesInstalled(auraDir.getAbsolutePath(), null)) {
                    postPathEvent(auraDir.getAbsolutePath());
                    long bytes = sizeOf(auraDir);
                    String resName = this.appContext.getResources().getString(R.string.aura_game_cache);
                    addSizedItem(auraDir, resName, resName, bytes);
                }
            }
        }
    }

    /**
     * Counts known packages matching two groups of regexes. With no match in the first group, one
     * folder is reported per root, and each subfolder of a second folder is reported unless a
     * decoded prefix plus its name is a known package. With no match in the second group,
     * subfolders of a third folder whose names match a regex are reported. Any exception ends the
     * whole method without error.
     */
    private void scanQqGame() {
        try {
            int qqGameCount = 0;
            int qqContactCount = 0;
            Set pkgSet = this.knownPackages.keySet();
            Iterator iter = pkgSet.iterator();
            while (iter.hasNext()) {
                String pkg = (String) iter.next();
                if (FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg) ||
                        FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg)) {
                    qqGameCount++;
                }
                qqContactCount = FileCleaner.matchesRegex(StringCipher.decrypt(""), pkg) ?
                        qqContactCount + 1 : qqContactCount;
            }

            if (qqGameCount == 0) {
                Iterator pathIter = this.rootPaths.iterator();
                while (pathIter.hasNext()) {
                    String root = (String) pathIter.next();
                    File target = new File(root + File.separator + StringCipher.decrypt(""));
                    if (target.exists() && target.isDirectory()) {
                        if (!isEmptyDir(target.getAbsolutePath())) {
                            if (!matchesInstalled(target.getAbsolutePath(), null)) {
                                postPathEvent(target.getAbsolutePath());
                                long bytes = sizeOf(target);
                                String resName = this.appContext.getResources().getString(R.string.qq_game_residual);
                                addSizedItem(target, resName, resName, bytes);
                            }
                        }
                    }
                    target = new File(root + File.separator + StringCipher.decrypt(""));
                    if (target.exists() && target.isDirectory()) {
                        File[] children = target.listFiles();
                        // A null listing becomes an empty array, so the loop does nothing.
                        for (File child : children == null ? new File[0] : children) {
                            if (child == null || !child.isDirectory()) {
                                continue;
                            }
                            String pkgKey = StringCipher.decrypt("");
                            if (this.knownPackages.keySet().contains(pkgKey + child.getName())) {
                                continue;
                            }
                            if (isEmptyDir(child.getAbsolutePath())) {
                                continue;
                            }
                            if (matchesInstalled(child.getAbsolutePath(), null)) {
                                continue;
                            }
                            postPathEvent(child.getAbsolutePath());
                            long bytes = sizeOf(child);
                            String resName = this.appContext.getResources().getString(R.string.qq_game_residual);
                            addSizedItem(child, resName, resName, bytes);
                        }
                    }
                }
            }

            if (qqContactCount == 0) {
                Iterator pathIter = this.rootPaths.iterator();
                while (pathIter.hasNext()) {
                    String root = (String) pathIter.next();
                    File target = new File(root + StringCipher.decrypt(""));
                    if (target.exists() && target.isDirectory()) {
                        if (!isEmptyDir(target.getAbsolutePath())) {
                            if (!matchesInstalled(target.getAbsolutePath(), null)) {
                                File[] children = target.listFiles();
                                if (children != null && children.length > 0) {
                                    for (File child : children) {
                                        if (child != null && child.exists() && child.isDirectory()) {
                                            if (!isEmptyDir(child.getAbsolutePath())) {
                                                if (!matchesInstalled(child.getAbsolutePath(), null)) {
                                                    if (FileCleaner.matchesRegex(StringCipher.decrypt(""), child.getName())) {
                                                        postPathEvent(child.getAbsolutePath());
                                                        long bytes = sizeOf(child);
                                                        String resName = this.appContext.getResources().getString(R.string.mobisystems_residual_files);
                                                        addSizedItem(child, resName, resName, bytes);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Compute how nested a path is.
     */
    protected final int pathDepth(File f) {
        int depth = 0;
        try {
            // A missing file gives depth 0, which scanFileTree treats as not walkable.
            if (f == null || !f.exists()) {
                return 0;
            }
            // The first root that prefixes the path is stripped, then the rest is split on
            // File.separator, and the leading empty piece is counted too. Example: root /r and
            // path /r/a/b leave /a/b, which splits into "", a and b for a depth of 3; the root
            // itself gives 1.
            String full = f.getAbsolutePath();
            if (this.rootPaths != null) {
                Iterator rIter = this.rootPaths.iterator();
                while (rIter.hasNext()) {
                    String rp = (String) rIter.next();
                    if (full.startsWith(rp)) {
                        full = full.substring(rp.length());
                        break;
                    }
                }
            }
            String[] parts = full.split(File.separator);
            if (parts != null) {
                depth = parts.length;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return depth;
    }

    /**
     * Fire an event signalling that app-cache scanning is finished.
     */
    public final void notifyAppCacheScanned() {
        // CacheTask posts this as its final step; cancelScan also posts group code 2 directly.
        if (this.instanceId == instanceCounter) {
            if (!this.cancelled) {
                EventBus.getDefault().post(new ScanGroupDone(2));
            }
        }
    }

    /**
     * Scan a single cache bean and create junk items for every matching file.
     */
    protected final void scanCacheBean(CacheBean bean) {
        // Expands a wildcard bean description into real paths and posts a locked kind-0 cache item
        // for each existing one; descriptions without the decoded marker are ignored. basePath,
        // the text before the first marker, is listed under each root. Each entry is tested
        // against a regex built from the description's segments up to the first marker segment,
        // and on a match every marker segment is replaced by the entry's name to give the concrete
        // path.
        if (!this.cancelled && bean.description.indexOf(StringCipher.decrypt("")) != -1) {
            int starIdx = bean.description.indexOf(StringCipher.decrypt(""));
            String basePath = bean.description.substring(0, starIdx);
            String[] patternParts = bean.description.split(StringCipher.decrypt(""));
            if (patternParts != null) {
                for (String root : this.rootPaths) {
                    if (this.cancelled) {
                        return;
                    }
                    String candidate = root + basePath;
                    File candidateFile = new File(candidate);
                    if (!candidateFile.exists()) {
                        continue;
                    }
                    File[] entries = candidateFile.listFiles();
                    if (entries == null || entries.length == 0) {
                        continue;
                    }
                    for (File entry : entries) {
                        if (this.cancelled) {
                            return;
                        }
                        if (entry == null || !entry.exists()) {
                            continue;
                        }
                        // Matching uses the path with its root trimmed, so the description is
                        // written relative to a root.
                        String trimmed = this.pathHelper.trimPrefix(this.rootPaths, entry.getAbsolutePath());
                        StringBuilder patternBuilder = new StringBuilder();
                        for (int i = 0; i < patternParts.length; i++) {
                            if (this.cancelled) {
                                return;
                            }
                            if (!TextUtils.isEmpty(patternParts[i])) {
                                String decrypted = StringCipher.decrypt("");
                                patternBuilder.append(decrypted + patternParts[i]);
                            }
                            // Segments after the first marker segment are left out of the test
                            // regex and used only when the path is rebuilt.
                            if (patternParts[i].startsWith(StringCipher.decrypt(""))) {
                                break;
                            }
                        }

                        String rawPattern = patternBuilder.toString();
                        // After the markers are removed, the remaining text is compiled as a regex
                        // and searched anywhere in the trimmed path.
                        String cleaned = rawPattern.replace(StringCipher.decrypt(""), "");
                        Pattern compiled = Pattern.compile(cleaned);
                        if (!compiled.matcher(trimmed).find()) {
                            continue;
                        }
                        StringBuilder nameBuilder = new StringBuilder();
                        String[] segments = new String[patternParts.length];
                        for (int j = 0; j < patternParts.length; j++) {
                            if (this.cancelled) {
                                return;
                            }
                            if (!TextUtils.isEmpty(patternParts[j])
                                    && patternParts[j].startsWith(StringCipher.decrypt(""))) {
                                // Example: segments base, a marker segment and file, matched by an
                                // entry named e, rebuild as base, e and file joined by the decoded
                                // separator under the same root.
                                segments[j] = entry.getName();
                            } else {
                                segments[j] = patternParts[j];
                            }
                        }
                        for (String seg : segments) {
                            if (!TextUtils.isEmpty(seg)) {
                                String slash = StringCipher.decrypt("");
                                nameBuilder.append(slash + seg);
                            }
                        }

                        File resolved = new File(root + nameBuilder.toString());
                        if (!resolved.exists()) {
                            continue;
                        }
                        String pkg = bean.packageName;
                        String cp = bean.cachePath;
                        String lbl = bean.label;
                        String desc = bean.description;
                        // A fileCount of 1 gives matchMode 2 and checked true; any other count
                        // gives 1 and false.
                        Integer flag = 1 == bean.fileCount ? 1 : null;
                        // Without a package name the label comes from the app; otherwise the base path is used.
                        if (TextUtils.isEmpty(pkg)) {
                            basePath = AppUtils.getAppLabel(this.appContext, cp);
                            if (TextUtils.isEmpty(basePath)) {
                                basePath = StringCipher.decrypt("");
                            }
                        }
                        int matchMode = flag != null ? 2 : 1;
                        boolean checked = flag != null;
                        String niceName = AppUtils.stripControlChars(basePath);
                        niceName = niceName.replaceAll(
                                StringCipher.decrypt(""), "");
                        String junkTag = this.appContext.getString(R.string.junk_suffix);
                        String displayName = niceName + junkTag;
                        JunkItem item = new JunkItem(2, null, 0L, cp,
                                matchMode, checked, lbl, displayName,
                                resolved.getAbsolutePath(), null);
                        item.kind = 0;
                        item.summary = desc;
                        item.locked = true;
                        long total = sizeOf(resolved);
                        item.size = total;
                        // As in addCacheItem, a folder is posted only when non-empty and a file
                        // only when larger than zero.
                        if (resolved.isDirectory()) {
                            try {
                                File[] sub = resolved.listFiles();
                                if (sub != null && sub.length > 0) {
                                    postJunkItem(item);
                                }
                            } catch (OutOfMemoryError oom) {
                            }
                        } else if (total > 0L) {
                            postJunkItem(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Scan a single cache bean and report matching files as residual items.
     */
    protected final void scanCacheBeanWithResidual(CacheBean bean, String pkg, String cache) {
        // Expands the description the same way as scanCacheBean, but posts each existing concrete
        // path as a residual item, with the caller's package as group and its name as label, and
        // without an emptiness check. A cancel leaves both loops at once through the outer label.
        if (!this.cancelled) {
            if (bean.description.indexOf(StringCipher.decrypt("")) != -1) {
                int starIdx = bean.description.indexOf(StringCipher.decrypt(""));
                String basePath = bean.description.substring(0, starIdx);
                String[] patternParts = bean.description.split(StringCipher.decrypt(""));
                if (patternParts != null) {
                    outer: for (String root : this.rootPaths) {
                        if (this.cancelled) {
                            break;
                        }
                        String candidate = root + basePath;
                        File candidateFile = new File(candidate);
                        if (!candidateFile.exists()) {
                            continue;
                        }
                        // Running out of memory while listing moves on to the next root.
                        try {
                            File parent = candidateFile;
                            File[] entries = parent.listFiles();
                            if (entries == null || entries.length == 0) {
                                break;
                            }
                            for (File entry : entries) {
                                if (this.cancelled) {
                                    break outer;
                                }
                                if (entry != null && entry.exists()) {
                                    String trimmed = this.pathHelper.trimPrefix(this.rootPaths, entry.getAbsolutePath());
                                    StringBuilder patternBuilder = new StringBuilder();
                                    for (int i = 0; i < patternParts.length; i++) {
                                        if (this.cancelled) {
                                            break outer;
                                        }
                                        if (!TextUtils.isEmpty(patternParts[i])) {
                                            String decrypted = StringCipher.decrypt("");
                                            patternBuilder.append(decrypted + patternParts[i]);
                                        }
                                        if (patternParts[i].startsWith(StringCipher.decrypt(""))) {
                                            break;
                                        }
                                    }

                                    String cleaned = patternBuilder.toString().replace(StringCipher.decrypt(""), "");
                                    Pattern compiled = Pattern.compile(cleaned);
                                    if (compiled.matcher(trimmed).find()) {
                                        StringBuilder nameBuilder = new StringBuilder();
                                        String[] segments = new String[patternParts.length];
                                        for (int j = 0; j < patternParts.length; j++) {
                                            if (this.cancelled) {
                                                break outer;
                                            }
                                            if (!TextUtils.isEmpty(patternParts[j])
                                                    && patternParts[j].startsWith(StringCipher.decrypt(""))) {
                                                segments[j] = entry.getName();
                                            } else {
                                                segments[j] = patternParts[j];
                                            }
                                        }
                                        for (String seg : segments) {
                                            if (!TextUtils.isEmpty(seg)) {
                                                String slash = StringCipher.decrypt("");
                                                nameBuilder.append(slash + seg);
                                            }
                                        }
                                        File resolved = new File(root + nameBuilder.toString());
                                        if (resolved.exists()) {
                                            long bytes = sizeOf(resolved);
                                            addSizedItem(resolved, pkg, cache, bytes);
                                        }
                                    }
                                }
                            }
                        } catch (OutOfMemoryError oom) {
                            basePath = candidate;
                            continue;
                        }
                    }
                }
            }
        }
    }

    /**
     * Query the package size via the (reflected) PackageManager methods.
     */
    protected final void queryPackageSize(String pkg) {
        // Calls a PackageManager method looked up by a decoded name through reflection, passing a
        // PackageCacheObserver that receives this scanner, the package and the running-process
        // list. On API 17 and up the call also takes a user id, derived as myUid() / 100000
        // because Android packs the user id into the uid in blocks of 100000; uid 1010123 gives
        // user 10. A null package is skipped, and any failure sets scanFinished so FinishTask
        // stops waiting.
        if (pkg != null) {
            try {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 17) {
                    // getDeclaredMethod finds only methods declared by the runtime class itself,
                    // not inherited ones, so the lookup depends on the concrete PackageManager
                    // class.
                    Method getPackageSizeInfo = this.packageManager.getClass()
                            .getDeclaredMethod(StringCipher.decrypt(""),
                                    new Class[]{String.class, Integer.TYPE, IPackageStatsObserver.class});
                    Object[] args = new Object[]{pkg, Integer.valueOf(android.os.Process.myUid() / 100000),
                            new PackageCacheObserver(this, pkg, this.runningProcesses)};
                    getPackageSizeInfo.invoke(this.packageManager, args);
                } else {
                    Method getPackageSizeInfo = this.packageManager.getClass()
                            .getDeclaredMethod(StringCipher.decrypt(""),
                                    new Class[]{String.class, IPackageStatsObserver.class});
                    Object[] args = new Object[]{pkg, new PackageCacheObserver(this, pkg, this.runningProcesses)};
                    getPackageSizeInfo.invoke(this.packageManager, args);
                }
            } catch (Exception ex) {
                this.scanFinished = true;
                ex.printStackTrace();
            }
        }
    }

    /**
     * Walk known game-data directories and emit cache / residual items.
     */
    protected final void scanGameDataDirs() {
        // For each root, lists a decoded data folder whose entries are named after apps. For each
        // entry it tries, in order, two residual patterns, a whole-folder residual for an unknown
        // name matching a regex, and a long series of decoded cache subfolders. A subfolder
        // outside the keep list becomes a cache item when the entry names a known package.
        // Otherwise its path goes into normalCachePaths, which is reported at the end as one
        // combined item. An OutOfMemoryError ends the current root's listing, or the whole method
        // when it is raised outside that listing.
        Set normalCachePaths = new HashSet();
        Set blockedCachePaths = new HashSet();
        try {
            Iterator rootIter = this.rootPaths.iterator();
            while (rootIter.hasNext()) {
                String root = (String) rootIter.next();
                String gameDataDir = root + File.separator + StringCipher.decrypt("");
                File gameData = new File(gameDataDir);
                if (!gameData.exists()) continue;
                try {
                    File[] entries = gameData.listFiles();
                    if (entries == null || entries.length == 0) continue;
                    for (File entry : entries) {
                        if (this.cancelled) return;
                        if (entry == null || !entry.exists()) continue;
                        String sdkName = entry.getName();
                        if (TextUtils.isEmpty(sdkName)) continue;

                        // Tencent game cache and residual
                        if (tryCleanResidual(sdkName, gameDataDir,
                                StringCipher.decrypt(""),
                                this.appContext.getString(R.string.tencent_game_cache),
                                this.appContext.getString(R.string.tencent_game_residual))) {
                            // A posted residual settles this entry, so none of the cache checks
                            // run for it.
                            continue;
                        }
                        if (tryCleanResidual(sdkName, gameDataDir,
                                StringCipher.decrypt(""),
                                this.appContext.getString(R.string.tencent_game_cache),
                                this.appContext.getString(R.string.qq_game_residual))) {
                            continue;
                        }

                        // An unknown name matching this regex has its whole folder collected into
                        // one custom item, provided the folder exists, is not kept and is
                        // non-empty.
                        if (FileCleaner.matchesRegex(StringCipher.decrypt(""), sdkName)) {
                            if (!isKnownPackage(sdkName)) {
                                File uninstalledWhite = new File(gameDataDir + File.separator + sdkName);
                                if (uninstalledWhite.exists()) {
                                    String resolvedPath = uninstalledWhite.getAbsolutePath();
                                    if (!matchesInstalled(resolvedPath, null)) {
                                        if (!isEmptyDir(uninstalledWhite.getAbsolutePath())) {
                                            // This lock is the same one scanAll and
                                            // scanCustomGroups hold around pendingPaths on the
                                            // other worker thread, so the fresh set is not swapped
                                            // out while it is being filled.
                                            synchronized (this) {
                                                this.pendingPaths = new HashSet();
                                                postPathEvent(sdkName);
                                                collectAllFiles(uninstalledWhite);
                                                CustomPath cp = new CustomPath(uninstalledWhite.getAbsolutePath(),
                                                        this.appContext.getString(R.string.useless_game_cache));
                                                addCustomPathItem(this.pendingPaths, uninstalledWhite, cp);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Cache directories; remembers whether all of them are empty
                        boolean allEmpty = true;
                        // Only a subfolder that exists outside the keep list and lists something
                        // clears allEmpty; missing or kept subfolders leave it true.
                        File cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                        if (cacheDir.exists()) {
                            String cachePath = cacheDir.getAbsolutePath();
                            if (!matchesInstalled(cachePath, null)) {
                                if (!isEmptyDir(cacheDir.getAbsolutePath())) {
                                    allEmpty = false;
                                }
                                // A known package gets its own labelled cache item; an unknown one
                                // has the folder pooled for the combined item.
                                if (isKnownPackage(sdkName)) {
                                    String name = this.appContext.getString(R.string.cache_name);
                                    addCacheItem(cacheDir, "", sdkName, name, true);
                                } else {
                                    normalCachePaths.add(cacheDir.getAbsolutePath());
                                }
                            }
                        }

                        cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                        if (cacheDir.exists()) {
                            String cachePath = cacheDir.getAbsolutePath();
                            if (!matchesInstalled(cachePath, null)) {
                                if (!isEmptyDir(cacheDir.getAbsolutePath())) {
                                    allEmpty = false;
                                }
                                if (isKnownPackage(sdkName)) {
                                    String name = this.appContext.getString(R.string.image_cache_name);
                                    addCacheItem(cacheDir, "", sdkName, name, true);
                                } else {
                                    normalCachePaths.add(cacheDir.getAbsolutePath());
                                }
                            }
                        }

                        cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                        if (cacheDir.exists()) {
                            String cachePath = cacheDir.getAbsolutePath();
                            if (!matchesInstalled(cachePath, null)) {
                                if (!isEmptyDir(cacheDir.getAbsolutePath())) {
                                    allEmpty = false;
                                }
                                if (isKnownPackage(sdkName)) {
                                    String name = this.appContext.getString(R.string.video_cache_name);
                                    addCacheItem(cacheDir, "", sdkName, name, true);
                                } else {
                                    normalCachePaths.add(cacheDir.getAbsolutePath());
                                }
                            }
                        }

                        cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                        if (cacheDir.exists()) {
                            String cachePath = cacheDir.getAbsolutePath();
                            if (!matchesInstalled(cachePath, null)) {
                                if (!isEmptyDir(cacheDir.getAbsolutePath())) {
                                    allEmpty = false;
                                }
                                if (isKnownPackage(sdkName)) {
                                    String name = this.appContext.getString(R.string.image_cache_name);
                                    addCacheItem(cacheDir, "", sdkName, name, true);
                                } else {
                                    normalCachePaths.add(cacheDir.getAbsolutePath());
                                }
                            }
                        }

                        cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                        if (cacheDir.exists()) {
                            String cachePath = cacheDir.getAbsolutePath();
                            if (!matchesInstalled(cachePath, null)) {
                                if (!isEmptyDir(cacheDir.getAbsolutePath())) {
                                    allEmpty = false;
                                }
                                if (isKnownPackage(sdkName)) {
                                    String name = this.appContext.getString(R.string.cache_name);
                                    addCacheItem(cacheDir, "", sdkName, name, true);
                                } else {
                                    normalCachePaths.add(cacheDir.getAbsolutePath());
                                }
                            }
                        }

                        cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                        if (cacheDir.exists()) {
                            String cachePath = cacheDir.getAbsolutePath();
                            if (!matchesInstalled(cachePath, null)) {
                                if (!isEmptyDir(cacheDir.getAbsolutePath())) {
                                    allEmpty = false;
                                }
                                if (isKnownPackage(sdkName)) {
                                    String name = this.appContext.getString(R.string.cache_name);
                                    addCacheItem(cacheDir, "", sdkName, name, true);
                                } else {
                                    normalCachePaths.add(cacheDir.getAbsolutePath());
                                }
                            }
                        }

                        cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                        if (cacheDir.exists()) {
                            String cachePath = cacheDir.getAbsolutePath();
                            if (!matchesInstalled(cachePath, null)) {
                                if (!isEmptyDir(cacheDir.getAbsolutePath())) {
                                    allEmpty = false;
                                }
                                if (isKnownPackage(sdkName)) {
                                    String name = this.appContext.getString(R.string.cache_name);
                                    addCacheItem(cacheDir, "", sdkName, name, true);
                                } else {
                                    normalCachePaths.add(cacheDir.getAbsolutePath());
                                }
                            }
                        }

                        String matchedPath = StringCipher.decrypt("") + File.separator + sdkName + StringCipher.decrypt("");
                        // The extra subfolder is considered only when none of the seven held
                        // content and isCacheSmall finds no large bean folder. On API above 22, an
                        // unknown package pools it as usual, and a known one sets it aside as
                        // blocked cache unless its name is among FileCleaner's junk folder names.
                        // On API 22 and lower, known packages skip it.
                        if (allEmpty && isCacheSmall(sdkName, matchedPath, root)) {
                            cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                            if (cacheDir.exists() && !matchesInstalled(cacheDir.getAbsolutePath(), null)) {
                                if (Build.VERSION.SDK_INT > 22) {
                                    if (!isKnownPackage(sdkName)) {
                                        normalCachePaths.add(cacheDir.getAbsolutePath());
                                    } else if (!FileCleaner.getJunkDirNames().contains(sdkName)) {
                                        blockedCachePaths.add(cacheDir.getAbsolutePath());
                                    }
                                } else if (!isKnownPackage(sdkName)) {
                                    normalCachePaths.add(cacheDir.getAbsolutePath());
                                }
                            }
                        }

                        // scanDone becomes true when a subfolder found for a name accepted by
                        // FileCleaner.matchesAnyPattern has content, and it then skips the whole
                        // next block of subfolder checks.
                        boolean scanDone = false;
                        if (FileCleaner.matchesAnyPattern(sdkName)) {
                            cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                            if (cacheDir.exists()) {
                                String cachePath = cacheDir.getAbsolutePath();
                                if (!matchesInstalled(cachePath, null)) {
                                    if (!isEmptyDir(cacheDir.getAbsolutePath())) {
                                        scanDone = true;
                                    }
                                    if (isKnownPackage(sdkName)) {
                                        String name = this.appContext.getString(R.string.cache_name);
                                        addCacheItem(cacheDir, "", sdkName, name, true);
                                    } else {
                                        normalCachePaths.add(cacheDir.getAbsolutePath());
                                    }
                                }
                            }
                        }
                        if (!scanDone) {
                            if (FileCleaner.matchesRegex(StringCipher.decrypt(""), sdkName)) {
                                cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                                if (cacheDir.exists()) {
                                    String cachePath = cacheDir.getAbsolutePath();
                                    if (!matchesInstalled(cachePath, null)) {
                                        if (isKnownPackage(sdkName)) {
                                            String name = this.appContext.getString(R.string.cache_name);
                                            addCacheItem(cacheDir, "", sdkName, name, true);
                                        } else {
                                            normalCachePaths.add(cacheDir.getAbsolutePath());
                                        }
                                    }
                                }
                                cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                                if (cacheDir.exists()) {
                                    String cachePath = cacheDir.getAbsolutePath();
                                    if (!matchesInstalled(cachePath, null)) {
                                        if (isKnownPackage(sdkName)) {
                                            String name = this.appContext.getString(R.string.cache_name);
                                            addCacheItem(cacheDir, "", sdkName, name, true);
                                        } else {
                                            normalCachePaths.add(cacheDir.getAbsolutePath());
                                        }
                                    }
                                }
                            }

                            cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                            if (cacheDir.exists()) {
                                String cachePath = cacheDir.getAbsolutePath();
                                if (!matchesInstalled(cachePath, null)) {
                                    if (isKnownPackage(sdkName)) {
                                        String name = this.appContext.getString(R.string.game_cache);
                                        addCacheItem(cacheDir, "", sdkName, name, true);
                                    } else {
                                        normalCachePaths.add(cacheDir.getAbsolutePath());
                                    }
                                }
                            }

                            cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                            if (cacheDir.exists()) {
                                String cachePath = cacheDir.getAbsolutePath();
                                if (!matchesInstalled(cachePath, null)) {
                                    if (isKnownPackage(sdkName)) {
                                        String name = this.appContext.getString(R.string.cache_name);
                                        addCacheItem(cacheDir, "", sdkName, name, true);
                                    } else {
                                        normalCachePaths.add(cacheDir.getAbsolutePath());
                                    }
                                }
                            }

                            cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                            if (cacheDir.exists()) {
                                String cachePath = cacheDir.getAbsolutePath();
                                if (!matchesInstalled(cachePath, null)) {
                                    if (isKnownPackage(sdkName)) {
                                        String name = this.appContext.getString(R.string.cache_name);
                                        addCacheItem(cacheDir, "", sdkName, name, true);
                                    } else {
                                        normalCachePaths.add(cacheDir.getAbsolutePath());
                                    }
                                }
                            }

                            cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                            if (cacheDir.exists()) {
                                String cachePath = cacheDir.getAbsolutePath();
                                if (!matchesInstalled(cachePath, null)) {
                                    if (isKnownPackage(sdkName)) {
                                        String name = this.appContext.getString(R.string.cache_name);
                                        addCacheItem(cacheDir, "", sdkName, name, true);
                                    } else {
                                        normalCachePaths.add(cacheDir.getAbsolutePath());
                                    }
                                }
                            }

                            cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                            if (cacheDir.exists()) {
                                if (sdkName != null) {
                                    try {
                                        sdkName.equalsIgnoreCase(this.appContext.getPackageName());
                                    } catch (Exception ex) {
                                    }
                                }
                                if (!matchesInstalled(cacheDir.getAbsolutePath(), null)) {
                                    if (isKnownPackage(sdkName)) {
                                        String name = this.appContext.getString(R.string.image_cache_name);
                                        addCacheItem(cacheDir, "", sdkName, name, true);
                                    } else {
                                        normalCachePaths.add(cacheDir.getAbsolutePath());
                                    }
                                }
                            }

                            cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                            if (cacheDir.exists()) {
                                String cachePath = cacheDir.getAbsolutePath();
                                if (!matchesInstalled(cachePath, null)) {
                                    if (isKnownPackage(sdkName)) {
                                        String name = this.appContext.getString(R.string.mi_log_cache);
                                        addCacheItem(cacheDir, "", sdkName, name, true);
                                    } else {
                                        normalCachePaths.add(cacheDir.getAbsolutePath());
                                    }
                                }
                            }

                            // Inside the block, a content-holding subfolder of a name accepted by
                            // matchesCachePattern sets scanDone, which excludes the two checks
                            // that follow it.
                            if (FileCleaner.matchesCachePattern(sdkName)) {
                                cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                                if (cacheDir.exists()) {
                                    String cachePath = cacheDir.getAbsolutePath();
                                    if (!matchesInstalled(cachePath, null)) {
                                        if (!isEmptyDir(cacheDir.getAbsolutePath())) {
                                            scanDone = true;
                                        }
                                        if (isKnownPackage(sdkName)) {
                                            String name = this.appContext.getString(R.string.cache_name);
                                            addCacheItem(cacheDir, "", sdkName, name, true);
                                        } else {
                                            normalCachePaths.add(cacheDir.getAbsolutePath());
                                        }
                                    }
                                }
                            }

                            cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                            if (cacheDir.exists() && !scanDone && !matchesInstalled(cacheDir.getAbsolutePath(), null)) {
                                if (isKnownPackage(sdkName)) {
                                    String name = this.appContext.getString(R.string.cache_name);
                                    addCacheItem(cacheDir, "", sdkName, name, true);
                                } else {
                                    normalCachePaths.add(cacheDir.getAbsolutePath());
                                }
                            }

                            cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                            if (cacheDir.exists() && !scanDone && !matchesInstalled(cacheDir.getAbsolutePath(), null)) {
                                if (isKnownPackage(sdkName)) {
                                    String name = this.appContext.getString(R.string.image_cache_name);
                                    addCacheItem(cacheDir, "", sdkName, name, true);
                                } else {
                                    normalCachePaths.add(cacheDir.getAbsolutePath());
                                }
                            }
                        }

                        // These last two subfolders are checked for every entry, whatever scanDone
                        // or allEmpty hold.
                        cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                        if (cacheDir.exists()) {
                            String cachePath = cacheDir.getAbsolutePath();
                            if (!matchesInstalled(cachePath, null)) {
                                if (isKnownPackage(sdkName)) {
                                    String name = this.appContext.getString(R.string.test_data_cache);
                                    addCacheItem(cacheDir, "", sdkName, name, true);
                                } else {
                                    normalCachePaths.add(cacheDir.getAbsolutePath());
                                }
                            }
                        }

                        cacheDir = new File(gameDataDir + File.separator + sdkName + StringCipher.decrypt(""));
                        if (cacheDir.exists()) {
                            String cachePath = cacheDir.getAbsolutePath();
                            if (!matchesInstalled(cachePath, null)) {
                                if (isKnownPackage(sdkName)) {
                                    String name = this.appContext.getString(R.string.debug_cache);
                                    addCacheItem(cacheDir, "", sdkName, name, true);
                                } else {
                                    normalCachePaths.add(cacheDir.getAbsolutePath());
                                }
                            }
                        }
                    }
                } catch (OutOfMemoryError oom) {
                }
            }

            // All pooled folders of unknown packages become one combined item.
            if (normalCachePaths.size() > 0) {
                addUnityFolders(normalCachePaths);
            }
            if (blockedCachePaths.size() > 0) {
                // isScanSupported returns false, so blocked paths are always reported as a system
                // cache item.
                if (!isScanSupported(this.appContext)) {
                    addSystemCache(blockedCachePaths);
                }
            }
        } catch (OutOfMemoryError oom) {
        }
    }

    /**
     * Recursively walk a file tree with a depth limit and a time limit,
     * collecting empty folders, log files and temp files.
     */
    protected final void scanFileTree(File target) {
        // Files ending with one decoded suffix become log files unless the path contains a skip
        // entry, and files with either of two other suffixes become temp files. Folders that list
        // nothing become empty folders. The walk stops on cancel or once 30000 ms have passed
        // since scanStartTime, and it descends only into folders whose pathDepth is between 1 and
        // 6. oomFlag only serves as a non-null marker for the check near the end.
        Integer oomFlag = 1;
        if (this.cancelled || System.currentTimeMillis() - this.scanStartTime > 30000L)
            return;
        if (target != null && target.exists()) {
            if (!target.isDirectory()) {
                String absPath = target.getAbsolutePath();
                if (absPath.endsWith(StringCipher.decrypt(""))) {
                    List skipList = new ArrayList();
                    skipList.add(StringCipher.decrypt(""));

                    Iterator skipIter = skipList.iterator();
                    boolean skipped = false;
                    // The empty loop body stops at the first skip entry contained in the path, and
                    // skipped then holds true.
                    while (skipIter.hasNext() && !(skipped = absPath.contains((String) skipIter.next()))) {
                    }
                    if (!skipped) {
                        this.logFilePaths.add(target.getAbsolutePath());
                    }
                } else if (absPath.endsWith(StringCipher.decrypt(""))
                        || absPath.endsWith(StringCipher.decrypt(""))) {
                    this.tempFilePaths.add(target.getAbsolutePath());
                }
            } else {
                // Directory check
                String dirName = target.getPath();
                // Folders whose path contains a decoded substring are neither walked nor reported.
                if (!dirName.contains(StringCipher.decrypt(""))) {
                    int depth = pathDepth(target);
                    // Example: with root /r, the folder /r/a/b/c/d/e has depth 6 and is walked.
                    // One level deeper gives 7, and that folder is ignored entirely, neither
                    // walked nor reported as empty.
                    if (depth != 0 && depth <= 6) {
                        File[] children = null;
                        try {
                            children = target.listFiles();
                        } catch (OutOfMemoryError oom) {
                        }
                        try {
                            if (children != null && children.length != 0) {
                                for (File child : children) {
                                    if (this.cancelled || System.currentTimeMillis() - this.scanStartTime > 30000L)
                                        return;
                                    try {
                                        if (child != null) {
                                            // Two decoded child names are never entered.
                                            if (child.exists() &&
                                                    !child.getName().equals(StringCipher.decrypt("")) &&
                                                    !child.getName().equals(StringCipher.decrypt(""))) {
                                                scanFileTree(child);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        // An exception on one child abandons the rest of this
                                        // folder.
                                        ex.printStackTrace();
                                        return;
                                    }
                                }
                                // Returning here means only folders that list nothing, or cannot
                                // be listed, reach the empty-folder checks below; a folder with
                                // entries is never recorded as empty.
                                return;
                            }
                        } catch (OutOfMemoryError oom) {
                            return;
                        }

                        // Empty folder check
                        Iterator nameIter = StringLists.getPrimaryStrings().iterator();
                        // A path that contains any primary string, ignoring case, is kept out of
                        // the empty folders.
                        while (nameIter.hasNext()) {
                            String keyword = (String) nameIter.next();
                            String lc = target.getAbsolutePath().toLowerCase();
                            boolean hasMatch = lc.contains(keyword.toLowerCase());
                            if (hasMatch) return;
                        }

                        if (!matchesInstalled(target.getAbsolutePath(), null)) {
                            Integer flag = null;
                            // A path whose lowercased form contains one more decoded substring is
                            // also left out.
                            if (target.getAbsolutePath().toLowerCase().indexOf(StringCipher.decrypt("")) != -1) {
                                flag = oomFlag;
                            }
                            if (flag == null) {
                                postPathEvent(target.getAbsolutePath());
                                this.emptyFolders.add(target.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walk every root path looking for custom configured directories and cache patterns.
     */
    protected final void scanAll() {
        // Runs the ScanAllTask stages in order: custom paths under every root, the custom rule
        // groups, one keyword-guarded folder, the vendor-specific checks, and finally two decoded
        // residual folders per root. In those last folders, subfolders with regex-matching,
        // unknown names that are non-empty become custom items. Exceptions from the rule groups
        // and the vendor checks are swallowed so later stages still run, and a cancel returns from
        // the listing loops.
        Iterator pathsIter = this.customPaths.keySet().iterator();
        while (pathsIter.hasNext()) {
            if (this.cancelled) {
                return;
            }
            String relPath = (String) pathsIter.next();
            Iterator rootIter = this.rootPaths.iterator();
            while (rootIter.hasNext()) {
                String root = (String) rootIter.next();
                String fullPath = root + relPath;
                if (matchesInstalled(fullPath, null)) {
                    continue;
                }
                File customDir = new File(fullPath);
                if (customDir.exists()) {
                    // Each custom folder gets its own fresh pendingPaths under this object's lock,
                    // because the ResidualTask thread swaps the same field.
                    synchronized (this) {
                        this.pendingPaths = new HashSet();
                        postPathEvent(fullPath);
                        CustomPath cp = this.customPaths.get(relPath);
                        // With recursive set, only files ending with the decoded suffix, plus
                        // empty folders, are gathered; otherwise every file and folder is
                        // gathered.
                        if (cp.recursive) {
                            collectSuffixFiles(customDir);
                        } else {
                            collectAllFiles(customDir);
                        }
                        Set paths = this.pendingPaths;
                        CustomPath cpFinal = this.customPaths.get(relPath);
                        addCustomPathItem(paths, customDir, cpFinal);
                    }
                }
            }
        }

        try {
            scanCustomGroups();
        } catch (Exception ex) {
        }

        // The keyword folder is reported only when no known package matches the keyword regex.
        boolean matched = hasKnownKeyword();
        if (!matched) {
            Iterator iter = this.rootPaths.iterator();
            while (iter.hasNext()) {
                String root = (String) iter.next();
                File target = new File(root + File.separator + StringCipher.decrypt(""));
                if (!target.exists()) {
                    continue;
                }
                if (isEmptyDir(target.getAbsolutePath())) {
                    continue;
                }
                if (matchesInstalled(target.getAbsolutePath(), null)) {
                    continue;
                }
                postPathEvent(target.getAbsolutePath());
                long bytes = sizeOf(target);
                String resName = this.appContext.getResources().getString(R.string.icloud_zone_cache);
                addSizedItem(target, resName, resName, bytes);
            }
        }

        // The vendor checks share one try block, so an exception in one skips all the later ones.
        try {
            scanDegooCache();
            scanGameCaches();
            scanPokerCity();
            scanGameloft();
            scanYodawnla();
            scanResidualDirs(StringCipher.decrypt(""), StringCipher.decrypt(""),
                    this.appContext.getResources().getString(R.string.weplay_game_cache));
            scanAuraTuomi();
            scanVendorDirs(StringCipher.decrypt(""), StringCipher.decrypt(""),
                    this.appContext.getResources().getString(R.string.glu_gwallet_residual));
            scanVendorDirs(StringCipher.decrypt(""), StringCipher.decrypt(""),
                    this.appContext.getResources().getString(R.string.tuyoo_game_residual));
            scanQqGame();
        } catch (Exception ex) {
        }

        Iterator iter = this.rootPaths.iterator();
        while (iter.hasNext()) {
            String root = (String) iter.next();
            String residualPath = root + File.separator + StringCipher.decrypt("");
            File residualDir = new File(residualPath);
            if (!residualDir.exists()) continue;
            File[] children = residualDir.listFiles();
            if (children == null) continue;
            if (children.length == 0) continue;
            for (File file : children) {
                if (this.cancelled) {
                    return;
                }
                if (file == null || !file.exists()) continue;
                String name = file.getName();
                if (TextUtils.isEmpty(name)) continue;
                // A regex-matching name that is not a known package has its whole folder
                // collected, the same way as the game-data residuals.
                boolean matchesRegex = FileCleaner.matchesRegex(StringCipher.decrypt(""), name);
                if (matchesRegex) {
                    boolean containsKeyword = isKnownPackage(name);
                    if (containsKeyword) continue;
                    File uninstalledDir = new File(residualPath + File.separator + name);
                    if (!uninstalledDir.exists()) continue;
                    String dirPath = uninstalledDir.getAbsolutePath();
                    boolean installed = matchesInstalled(dirPath, null);
                    if (installed) continue;
                    boolean isEmpty = isEmptyDir(uninstalledDir.getAbsolutePath());
                    if (!isEmpty) {
                        synchronized (this) {
                            this.pendingPaths = new HashSet();
                            postPathEvent(name);
                            collectAllFiles(uninstalledDir);
                            CustomPath customPath = new CustomPath(uninstalledDir.getAbsolutePath(),
                                    this.appContext.getString(R.string.useless_game_cache));
                            addCustomPathItem(this.pendingPaths, uninstalledDir, customPath);
                        }
                    }
                }
            }

            String secondPath = root + File.separator + StringCipher.decrypt("");
            File secondDir = new File(secondPath);
            if (!secondDir.exists()) continue;
            File[] secondChildren = secondDir.listFiles();
            if (secondChildren == null) continue;
            if (secondChildren.length == 0) continue;
            for (File file : secondChildren) {
                if (this.cancelled) {
                    return;
                }
                if (file == null) continue;
                boolean exists = file.exists();
                if (!exists) continue;
                String name = file.getName();
                if (TextUtils.isEmpty(name)) continue;
                boolean matchesRegex = FileCleaner.matchesRegex(StringCipher.decrypt(""), name);
                if (matchesRegex) {
                    boolean containsKeyword = isKnownPackage(name);
                    if (containsKeyword) continue;
                    File uninstalledDir = new File(secondPath + File.separator + name);
                    if (!uninstalledDir.exists()) continue;
                    String dirPath = uninstalledDir.getAbsolutePath();
                    boolean installed = matchesInstalled(dirPath, null);
                    if (installed) continue;
                    boolean isEmpty = isEmptyDir(uninstalledDir.getAbsolutePath());
                    if (isEmpty) continue;
                    synchronized (this) {
                        this.pendingPaths = new HashSet();
                        postPathEvent(name);
                        collectAllFiles(uninstalledDir);
                        CustomPath customPath = new CustomPath(uninstalledDir.getAbsolutePath(),
                                this.appContext.getString(R.string.useless_game_cache));
                        addCustomPathItem(this.pendingPaths, uninstalledDir, customPath);
                    }
                }
            }
        }
    }

    /**
     * Walk the known-packages map and turn their cache beans into junk items.
     */
    protected final void scanCacheBeans() {
        // Expands the cache beans of each known package into cache items. Beans whose path under
        // any root is in the keep list are skipped. A totalSize of 0 means a plain relative path,
        // posted for each root where it exists. Other beans must pass the pattern form of the keep
        // check and are then expanded by scanCacheBean. A cancel returns between packages.
        Iterator pkgIter = this.knownPackages.keySet().iterator();
        while (pkgIter.hasNext()) {
            if (this.cancelled) {
                return;
            }
            String pkg = (String) pkgIter.next();
            if (TextUtils.isEmpty(pkg)) {
                continue;
            }
            pkg = pkg.trim();
            // The lookup uses the trimmed name, and a package whose label is null is skipped.
            if (this.knownPackages.get(pkg) == null) {
                continue;
            }
            List beans = this.cacheBeans.get(pkg);
            if (!this.cacheBeans.containsKey(pkg)) {
                continue;
            }
            Iterator beanIter = beans.iterator();
            while (beanIter.hasNext()) {
                CacheBean bean = (CacheBean) beanIter.next();
                boolean exists = false;
                Iterator rootIter = this.rootPaths.iterator();
                while (rootIter.hasNext()) {
                    String resPath = (String) rootIter.next();
                    boolean installed = matchesInstalled(resPath + bean.description, null);
                    if (installed) {
                        exists = true;
                        break;
                    }
                }
                if (exists) {
                    continue;
                }
                if (bean.totalSize == 0) {
                    postPathEvent(bean.description);
                    Iterator pathIter = this.rootPaths.iterator();
                    while (pathIter.hasNext()) {
                        String rp = (String) pathIter.next();
                        File cacheFile = new File(rp + bean.description);
                        if (cacheFile.exists()) {
                            String appName = AppUtils.getAppLabel(this.appContext, bean.cachePath);
                            // The protect flag is true only when fileCount is 1.
                            addCacheItem(cacheFile, appName, bean.cachePath, bean.label, 1 == bean.fileCount);
                        }
                    }
                } else {
                    boolean residualExists = false;
                    Iterator beanIter2 = this.rootPaths.iterator();
                    while (beanIter2.hasNext()) {
                        String resPath = (String) beanIter2.next();
                        // Pattern mode matches against the package's whole bean list, not only
                        // this bean.
                        boolean installed = matchesInstalled(resPath + bean.description, this.cacheBeans.get(pkg));
                        if (installed) {
                            residualExists = true;
                            break;
                        }
                    }
                    if (residualExists) {
                        continue;
                    }
                    // Exceptions from one bean's expansion are printed and the next bean is tried;
                    // the matchesInstalled calls above lie outside this try.
                    try {
                        scanCacheBean(bean);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Walks the external storage root plus every configured root, each visited once because they
     * are gathered in a set, and feeds them to scanFileTree. It then posts the aggregate
     * empty-folder, log and temp items for whatever was found. ResidualTask must have created the
     * three result sets first, since this method clears them.
     */
    protected final void scanRootDirs() {
        // Restarting the clock here gives the whole walk one shared 30000 ms budget.
        this.scanStartTime = System.currentTimeMillis();
        this.emptyFolders.clear();
        this.logFilePaths.clear();
        this.tempFilePaths.clear();

        Set allPaths = new HashSet();
        File extDir = Environment.getExternalStorageDirectory();
        allPaths.add(extDir.getPath());
        if (this.rootPaths != null) {
            Iterator rootIter = this.rootPaths.iterator();
            while (rootIter.hasNext()) {
                String root = (String) rootIter.next();
                allPaths.add(root);
            }
        }

        Iterator pathIter = allPaths.iterator();
        while (pathIter.hasNext()) {
            if (this.cancelled) {
                return;
            }
            String path = (String) pathIter.next();
            if (TextUtils.isEmpty(path)) continue;
            boolean installed = matchesInstalled(path, null);
            if (installed) continue;

            // pathEmpty is true when the lowercased path does not contain a decoded substring;
            // paths that do contain it are skipped.
            boolean pathEmpty = path.toLowerCase().indexOf(StringCipher.decrypt("")) == -1;
            if (!pathEmpty) continue;

            File rootDir = new File(path);
            boolean exists = rootDir.exists();
            if (!exists) continue;

            boolean isDir = rootDir.isDirectory();
            if (!isDir) continue;

            // Roots whose path contains a further decoded substring are skipped as well.
            boolean hasScanSupport = rootDir.getPath().contains(StringCipher.decrypt(""));
            if (hasScanSupport) continue;

            try {
                File[] files = rootDir.listFiles();
                boolean filesEmpty = files == null ? true : files.length == 0;
                // A root that lists nothing is recorded directly as an empty folder, without going
                // through scanFileTree.
                if (filesEmpty) {
                    postPathEvent(path);
                    this.emptyFolders.add(path);
                } else {
                    scanFileTree(rootDir);
                }
            } catch (OutOfMemoryError e) {
            }
        }

        // Each aggregate item is posted only when its set is non-empty.
        if (this.emptyFolders.size() > 0) {
            addEmptyFolders(this.emptyFolders);
        }
        if (this.logFilePaths.size() > 0) {
            addLogFiles(this.logFilePaths);
        }
        if (this.tempFilePaths.size() > 0) {
            addTempFiles(this.tempFilePaths);
        }
    }

    /**
     * Kick off the scan (up to 4 threads).
     */
    public final void startScan() {
        // Clears the cancel flag and the report guard, then starts each worker whose static done
        // flag on AutoJunkCleanActivity is false. The workers run concurrently and are not joined;
        // each ends by posting its own ScanGroupDone when still current and not cancelled.
        this.cancelled = false;
        this.sizeReported = false;
        if (!AutoJunkCleanActivity.adScanDone) {
            this.finishThread.start();
        }
        if (!AutoJunkCleanActivity.apkScanDone) {
            this.scanAllThread.start();
        }
        if (!AutoJunkCleanActivity.residualScanDone) {
            this.residualThread.start();
        }
        if (!AutoJunkCleanActivity.cacheScanDone) {
            this.cacheThread.start();
        }
    }

    /**
     * Cancel the running scan and fire "stop" events.
     */
    public final void cancelScan() {
        // Sets cancelled, which every loop polls, and scanFinished, which releases FinishTask's
        // wait. It then posts the four group-done codes, a Tombstone and ScanState(2) directly on
        // the EventBus, without the instanceId check. Afterwards the workers' own done events are
        // suppressed, since each checks cancelled first.
        this.cancelled = true;
        this.scanFinished = true;
        EventBus.getDefault().post(new ScanGroupDone(5));
        EventBus.getDefault().post(new ScanGroupDone(3));
        EventBus.getDefault().post(new ScanGroupDone(4));
        EventBus.getDefault().post(new ScanGroupDone(2));
        EventBus.getDefault().post(new Tombstone());
        EventBus.getDefault().post(new ScanState(2));
    }

    @Override
    public String toString() {
        // Joins decoded labels with the running-process list and the collection sizes and
        // counters. runningProcesses prints as null until FinishTask has run.
        return StringCipher.decrypt("") + this.runningProcesses
                + StringCipher.decrypt("") + this.cacheBeans.size()
                + StringCipher.decrypt("") + this.residualMap.size()
                + StringCipher.decrypt("") + this.keepList.size()
                + StringCipher.decrypt("") + this.rootPaths.size()
                + StringCipher.decrypt("") + this.knownPackages.size()
                + StringCipher.decrypt("") + this.junkBytes
                + StringCipher.decrypt("") + this.scannedCount
                + StringCipher.decrypt("") + this.targetPaths.size()
                + StringCipher.decrypt("") + this.customPaths.size()
                + StringCipher.decrypt("");
    }

    /**
     * Runs the JSON residuals, the game-data folders and the root walk in that order, then posts
     * group 3. A JSONException from the first stage is printed and the later stages still run.
     */
    private final class ResidualTask implements Runnable {
        @Override
        public final void run() {
            try {
                scanJsonResiduals(JunkScanner.this);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            scanGameDataDirs();
            try {
                // The three sets must exist before scanRootDirs, which clears them, and fresh sets
                // leave earlier items' references to the old sets untouched.
                JunkScanner.this.emptyFolders = new HashSet();
                JunkScanner.this.logFilePaths = new HashSet();
                JunkScanner.this.tempFilePaths = new HashSet();
                scanRootDirs();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            JunkScanner.notifyJunkScanned(JunkScanner.this);
        }
    }

    /**
     * Expands all cache beans, then posts group 2.
     */
    private final class CacheTask implements Runnable {
        @Override
        public final void run() {
            JunkScanner.this.scanCacheBeans();
            JunkScanner.this.notifyAppCacheScanned();
        }
    }

    /**
     * Creates the running-process list and starts the reflective size queries. It then polls every
     * 50 ms until scannedCount reaches the number of known packages, scanFinished is set, or 30000
     * ms have passed since startMillis. Finally it posts the total-junk item and group 5 once,
     * guarded by sizeReported.
     */
    private final class FinishTask implements Runnable {
        @Override
        public final void run() {
            // The list must exist before scanKnownPackages, because each PackageCacheObserver
            // receives it and addTotalJunk sorts it.
            JunkScanner.this.runningProcesses = Collections.synchronizedList(new ArrayList());
            JunkScanner.scanKnownPackages(JunkScanner.this);
            // Example: with 120 known packages, the loop ends when 120 results are counted or at
            // the 30 s mark, whichever comes first. On API above 22, scanFinished is already true
            // and the loop ends at once.
            while (JunkScanner.this.scannedCount < JunkScanner.this.knownPackages.size()
                    && !JunkScanner.this.scanFinished
                    && System.currentTimeMillis() - JunkScanner.this.startMillis <= 30000L) {
                try {
                    Thread.sleep(50L);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (!JunkScanner.this.sizeReported) {
                JunkScanner.this.sizeReported = true;
                JunkScanner.this.scanFinished = true;
                // junkBytes was reset to 0 when the queries started, so unless outside code adds
                // to it, addTotalJunk posts nothing.
                JunkScanner.addTotalJunk(JunkScanner.this, JunkScanner.this.junkBytes);
                if (JunkScanner.this.instanceId == instanceCounter) {
                    if (!JunkScanner.this.cancelled) {
                        EventBus.getDefault().post(new ScanGroupDone(5));
                    }
                }
            }
        }
    }

    /**
     * Runs the package-file passes, scanAll, the vendor table and the thumbnails check in order,
     * then posts group 4.
     */
    private final class ScanAllTask implements Runnable {
        @Override
        public final void run() {
            JunkScanner.scanExternalRoots(JunkScanner.this);
            JunkScanner.this.scanAll();
            JunkScanner.addVendorResiduals(JunkScanner.this);
            JunkScanner.addThumbnailsItem(JunkScanner.this);
            JunkScanner.notifyResidualScanned(JunkScanner.this);
        }
    }
}
