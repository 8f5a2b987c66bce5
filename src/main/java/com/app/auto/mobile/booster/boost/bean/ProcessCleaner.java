/*
 * Scans running app processes and services into ProcessInfo entries and stops the packages that
 * clean requests name, driven by EventBus events. A ProcessScanStart event sets the running flag,
 * builds the default and excluded package sets, loads the whitelist from the service, then runs
 * scanProcesses followed by scanServices, posting ScanProgress and ProcessFound events on the way
 * and ScanGroupDone and ScanState at the end. scanServices relies on scanProcesses having run
 * first, because it reads the cleanedLabels and cleanedPids sets that the process scan fills and
 * appends to the same processList. ProcessList events go to handleCleanTask, which picks a stop
 * strategy by mode, and a ProcessScanStop event clears the running flag so both scan loops quit
 * early. Events only arrive after registerBus, and unregisterBus also drops the static instance so
 * getInstance builds a fresh one.
 */
package com.app.auto.mobile.booster.boost.bean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.AutoCleanLocalService;
import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;
import com.app.auto.mobile.booster.commfg.event.ProcessFound;
import com.app.auto.mobile.booster.commfg.event.ScanState;
import com.app.auto.mobile.booster.commfg.event.ScanGroupDone;
import com.app.auto.mobile.booster.commfg.event.ScanProgress;
import com.app.auto.mobile.booster.commfg.event.ProcessList;
import com.app.auto.mobile.booster.commfg.event.ProcessScanStop;
import com.app.auto.mobile.booster.commfg.util.MemoryUtil;
import com.app.auto.mobile.booster.commfg.util.PackageLists;
import com.app.auto.mobile.booster.commfg.util.StoragePaths;
import com.app.auto.mobile.booster.commfg.util.SystemInfo;
import com.app.auto.mobile.booster.cleaning.RecordStore;
import com.app.auto.mobile.booster.junk.model.ProcessCleanerReady;
import com.app.auto.mobile.booster.junk.model.ProcessCleanerPing;
import com.app.auto.mobile.booster.junk.model.ProcessScanStart;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProcessCleaner {

	/**
	 * Protected packages plus the resolved launcher package, filled by the constructor.
	 */
	private Set<String> systemPackages = new HashSet<String>();

	/**
	 * Replaced at each scan start by service.getScannedPackages(); a package in it stays in the
	 * scan even when excluded, and is never pre-checked.
	 */
	private Set<String> whitelist = new HashSet<String>();

	private Set pendingPackages = new HashSet<String>();

	/**
	 * Packages from PackageLists.getSystemPackages; any scanned entry whose name is in this set is
	 * marked selected.
	 */
	private Set launcherPackages = new HashSet<String>();

	/**
	 * App display labels seen in the current scan, cleared when scanProcesses starts; scanServices
	 * pairs them with cleanedPids to spot services whose process is already listed.
	 */
	private Set<String> cleanedLabels = new HashSet<String>();

	/**
	 * Pids, stored as strings, of entries already added during the current scan.
	 */
	private Set<String> cleanedPids = new HashSet<String>();
	
	/**
	 * Maps a process or package name to the time it was last killed, in milliseconds stored as a
	 * Double; written only by recordKillTime.
	 */
	private HashMap lastKilledTimes = new HashMap();
	
	/**
	 * Time of the most recent recordKillTime call; the scans compare it against a 25 second
	 * window.
	 */
	private long lastCleanTime;

	private AutoCleanLocalService service;
	
	private Set defaultPackages;
	
	/**
	 * Raw list from getRunningAppProcesses; its elements are cast to RunningAppProcessInfo when
	 * read.
	 */
	private List runningProcesses;
	
	private List runningServices;

	private static ProcessCleaner instance = null;
	/**
	 * Static, so it is shared by the static helpers and by every instance; each method fetches it
	 * again if it is still null.
	 */
	private static ActivityManager activityManager;

	/**
	 * True while a scan is in progress; a ProcessScanStop event sets it false, which ends the
	 * loops in scanProcesses and scanServices early.
	 */
	private boolean running = false;
	/**
	 * Entries kept by the current scan, from both processes and services; killPid looks up the pid
	 * here.
	 */
	private ArrayList<ProcessInfo> processList = new ArrayList<ProcessInfo>();
	private int totalCount = 0;
	private int progress = 0;
	/**
	 * Service entries whose label and pid were already seen in the process scan; killPid stops
	 * packages found here.
	 */
	private ArrayList<ProcessInfo> serviceList = new ArrayList<ProcessInfo>();
	private PackageManager packageManager;

	private ProcessCleaner(AutoCleanLocalService service) {
		this.service = service;
		activityManager = ((ActivityManager) service
				.getSystemService(StringCipher.decrypt("")));
		defaultPackages = PackageLists.getWhitelistPackages();
		systemPackages = PackageLists.getProtectedPackages();
		// The launcher is added to the protected set when it resolves; a null result leaves the
		// set as PackageLists returned it.
		String launcherPackage = ProcessCleaner.getLauncherPackage(service);
		if (launcherPackage != null) {
			systemPackages.add(launcherPackage);
		}
		launcherPackages = PackageLists.getSystemPackages(service);
	}

	/**
	 * Once an instance exists the argument is ignored, so the service passed on the first call is
	 * the one used until unregisterBus clears the instance.
	 */
	public static ProcessCleaner getInstance(AutoCleanLocalService service) {
		if (instance != null) {
			return instance;
		} else {
			ProcessCleaner cleaner = new ProcessCleaner(service);
			instance = cleaner;
			return cleaner;
		}
	}


	
	/**
	 * @param context
	 *            {@link Context}
	 * @return all services running in device
	 */
	public static List getRunningServices(Context context) {

		// Integer.MAX_VALUE asks the system for every running service rather than a capped count.
		if (activityManager == null)
			activityManager = ((ActivityManager) context
					.getSystemService(StringCipher.decrypt("")));

		return activityManager.getRunningServices(Integer.MAX_VALUE);
	}

	/**
	 * Stops the package behind a pid in three passes: first the processList entry with that pid,
	 * whose label holds the package name, which is stopped and then killed by pid; then every
	 * serviceList entry whose packageName (the app display label) matches that entry's; then every
	 * serviceList entry with the same pid. Each reflective stop is tried on its own so a failure
	 * there still lets the other stop calls run.
	 */
	private void killPid(int pid) {
		String killService = null;
		if (activityManager == null)
			activityManager = ((ActivityManager) service
					.getSystemService(StringCipher.decrypt("")));
		for (int i = 0; i < processList.size(); i++) {
			if (processList.get(i).getPid() == pid) {
				String pkgName = processList.get(i).getLabel();
				if (pkgName != null && pkgName.length() != 0) {
					try {
						Method forceStopPackage = activityManager.getClass()
								.getDeclaredMethod(StringCipher.decrypt(""),
										String.class);
						forceStopPackage.setAccessible(true);
						forceStopPackage.invoke(activityManager, pkgName);
					} catch (Exception e) {
						// ignore
					}
					// These calls share one try, so if any throws, killService is never set and
					// the label-matched service pass below is skipped; the pid is still killed on
					// the next line.
					try {
						activityManager.restartPackage(pkgName);
						killProcess(pkgName);
						activityManager.killBackgroundProcesses(pkgName);
						killService = processList.get(i).getPackageName();
					} catch (Exception ex) {

					}
					android.os.Process.killProcess(pid);
					// Only the first processList entry with a matching pid is handled.
					break;
				}
			}
		}
		// the service needs to be dead on the processList
		if (killService != null && !killService.isEmpty()) {
			for (int i = 0; i < serviceList.size(); i++) {
				if (serviceList.get(i).getPackageName().equals(killService)) {
					String pkgName = serviceList.get(i).getLabel();
					if (pkgName != null && pkgName.length() != 0) {
						try {
							Method forceStopPackage = activityManager.getClass()
									.getDeclaredMethod(StringCipher.decrypt(""),
											String.class);
							forceStopPackage.setAccessible(true);
							forceStopPackage.invoke(activityManager, pkgName);
						} catch (Exception e) {
							// ignore
						}
						try {
							recordKillTime(pkgName);
							activityManager.restartPackage(pkgName);
							killProcess(pkgName);
							activityManager.killBackgroundProcesses(pkgName);
						} catch (Exception e) {
							//ignore
						}
					}
				}
			}
		}
		// No break here, so every service entry sharing the pid is stopped and gets a kill time
		// recorded.
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).getPid() == pid) {
				String pkgName = serviceList.get(i).getLabel();
				if (pkgName != null && pkgName.length() != 0) {
					try {
						Method forceStopPackage = activityManager.getClass()
								.getDeclaredMethod(StringCipher.decrypt(""),
										String.class);
						forceStopPackage.setAccessible(true);
						forceStopPackage.invoke(activityManager, pkgName);
					} catch (Exception e) {
						// ignore
					}
					try {
						recordKillTime(pkgName);
						activityManager.restartPackage(pkgName);
						killProcess(pkgName);
						activityManager.killBackgroundProcesses(pkgName);
					} catch (Exception e) {
						// ignore
					}
				}
			}
		}
		
		
	}

	/**
	 * A locked task does nothing. Mode 3 stops each name in task.getNames(), mode 1 stops each
	 * process in task.getProcesses(), mode 2 stops task.getLabel(), and modes 0 and 10 kill the
	 * pid carried in task.getCount(); any other mode does nothing. Synchronized, so tasks never
	 * overlap, and any exception, including an interrupted sleep, silently ends the task partway.
	 */
	private synchronized void handleCleanTask(ProcessList task) {
		boolean isLocked = task.isLocked();
		try {
			if (!isLocked) {
				switch (task.getMode()) {
				case 3:
					// Iterates over a copy of the names rather than the task's own collection.
					ArrayList<String> namesList = new ArrayList<String>(
							task.getNames());
					Iterator<String> nameIterator = namesList.iterator();
					while (nameIterator.hasNext()) {
						String appName = nameIterator.next();
						// A 5 ms pause between successive stops.
						Thread.sleep(5);
						forceStop(appName);
					}
					break;
				case 1: {
					List<RunningProcessBean> processList = task
							.getProcesses();
					Iterator<RunningProcessBean> processIterator = processList
							.iterator();
					while (processIterator.hasNext()) {
						RunningProcessBean process = processIterator
								.next();
						Thread.sleep(5);
						forceStop(process.processName);
					}
				}
					break;
				case 2:
					forceStop(task.getLabel());
					break;
				case 0:
				case 10: {
					// In these modes the count field carries the pid to kill.
					int pid = task.getCount();
					killPid(pid);
				}
					break;
				}
			}
			return;
		} catch (Exception ignore) {
		}
	}
	
	/**
	 * @param context
	 *            {@link Context}
	 * @return the package name of desktop
	 */
	public static String getLauncherPackage(Context context) {
		if (context != null) {
			PackageManager pm = context.getPackageManager();
			Intent intent = new Intent(StringCipher.decrypt(""));
			intent.addCategory(StringCipher.decrypt(""));
			ResolveInfo resolve = pm.resolveActivity(intent, 0);
			if (resolve != null && resolve.activityInfo != null
					&& !resolve.activityInfo.packageName
							.equals(StringCipher.decrypt(""))) {
				return resolve.activityInfo.packageName;
			}
		}
		return null;
	}


	/**
	 * @param context {@link Context}
	 * @return the cleanable names kept by the record store
	 */
	public static Set<String> getDefaultWhitelist(Context context) {
		// Copies the record store's names into a new set, so callers can change the result without
		// touching the store's collection.
		Set<String> defaultPackages = new HashSet<String>();
		defaultPackages.addAll(RecordStore.getInstance(context)
				.getCleanableNames());
		return defaultPackages;
	}
	

	/**
	 * restartPackage and the reflective stop share one try, so if restartPackage throws the
	 * reflective call is skipped. killProcess and killBackgroundProcesses run outside it, so their
	 * exceptions reach handleCleanTask and end the task.
	 */
	private void forceStop(String pkgName) {
		if (activityManager == null)
			activityManager = ((ActivityManager) service
					.getSystemService(StringCipher.decrypt("")));
		try {
			activityManager.restartPackage(pkgName);
			Method forceStopPackage = activityManager.getClass()
					.getDeclaredMethod(StringCipher.decrypt(""), String.class);
			forceStopPackage.setAccessible(true);
			forceStopPackage.invoke(activityManager, pkgName);
		} catch (Exception e) {
			// ignore
		}
		killProcess(pkgName);
		activityManager.killBackgroundProcesses(pkgName);
	}



	/**
	 * 
	 * @param context
	 *            {@link Context}
	 * @return exclude packages: the package lists, desktop and input methods
	 */
	public static Set<String> getExcludedPackages(Context context) {
		// Union of the protected and whitelist package lists, the storage candidate entries, the
		// launcher package and every input method package; scans skip these names unless they are
		// whitelisted.
		Set<String> exceptPackages = new HashSet<String>();

		exceptPackages.addAll(PackageLists.getProtectedPackages());

		exceptPackages.addAll(PackageLists.getWhitelistPackages());
		
		// These entries go into the same set and are matched against process and package names
		// like the rest.
		exceptPackages.addAll(StoragePaths.getCandidatePaths());
		
		
		
		// Desktop processes
		String homePkg = getLauncherPackage(context);
		if (null != homePkg) {
			exceptPackages.add(homePkg);
		}
		
		// Input Methods process
		InputMethodManager imeManager = (InputMethodManager) context
		.getSystemService(StringCipher.decrypt(""));
		// Input method packages are excluded so the keyboard in use is not stopped.
		List<InputMethodInfo> input_methods = imeManager.getInputMethodList();
		if (null != input_methods) {
			for (int i = 0; i < input_methods.size(); i++) {
				InputMethodInfo ime = input_methods.get(i);
				exceptPackages.add(ime.getPackageName());
			}
		}

		return exceptPackages;
	}
	
    /**
     * Called once both scans have finished, just before the ScanState event.
     */
    public void notifyCleanStart() {
        EventBus.getDefault().post(new ScanGroupDone(1));
    }

	/**
	 * Kill a Running Process.
	 * 
	 * @param packageName
	 *            :String, package name of target.
	 */
	public void killProcess(String packageName) {
		
		if (activityManager == null) {
			activityManager = (ActivityManager) service
					.getSystemService(StringCipher.decrypt(""));
		}
		
		List<ActivityManager.RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo app : apps) {
			if (app.processName.equals(packageName)) {
				android.os.Process.sendSignal(app.pid, 9); // SIGKILL.
				break;
			}
		}
	}
	
	/**
	 * Resets per-scan state, then walks every running process, posting ScanProgress before each
	 * one. A process is skipped when its name is not an installed package, when it is excluded and
	 * not whitelisted, or when MemoryUtil reports under 1024. Each kept process becomes an entry
	 * posted as ProcessFound. With 40 processes the events run (0,40), (1,40) through (40,40), and
	 * a final (40,40) is posted even when the loop stopped early.
	 */
	public void scanProcesses(Set<String> defaultPackages, Set<String> exceptPackages) {
		cleanedPids.clear();
		processList.clear();
		runningProcesses = getRunningProcesses(service);
		progress = 0;
		totalCount = runningProcesses.size();
		EventBus.getDefault().post(new ScanProgress(progress, totalCount));
		String processName;
		if (!cleanedLabels.isEmpty())
			cleanedLabels.clear();
		packageManager = service.getPackageManager();
		for (int i = 0; i < runningProcesses.size(); i++) {
			if (!running)
				break;


        	// Progress counts every process visited, including those skipped below.
        	progress++;
            EventBus.getDefault().post(new ScanProgress(progress, totalCount));

			int pid = ((ActivityManager.RunningAppProcessInfo) runningProcesses
					.get(i)).pid;
			ApplicationInfo appInfo = null;
			try {
				// Processes whose name is not a package name, such as one with a ":suffix", throw
				// NameNotFoundException here and are skipped.
				appInfo = packageManager
						.getApplicationInfo(
								((ActivityManager.RunningAppProcessInfo) runningProcesses
										.get(i)).processName, 0);
			} catch (PackageManager.NameNotFoundException ex) {
				continue;
			}
			ProcessInfo bean = new ProcessInfo();
			processName = ((ActivityManager.RunningAppProcessInfo) runningProcesses
					.get(i)).processName;

			// A whitelisted name stays in the scan even if it is also excluded.
			if (exceptPackages.contains(processName)
					&& !whitelist.contains(processName)) {
				continue;
			}
			bean.setLabel(processName);
			long memSize = MemoryUtil.getProcessMemory(service, pid);
			if (memSize < 1024)
				continue;
			String appLabel = appInfo.loadLabel(packageManager).toString();
	
			// packageName receives the display label, while label (set above) holds the process
			// name used later for stopping.
			bean.setPackageName(appLabel);

			bean.setPid(pid);
			bean.setMemory(memSize);
			bean.setSelected(launcherPackages.contains(processName));
			// Pre-checked only for default packages that are not whitelisted.
			if (defaultPackages.contains(processName)
					&& !whitelist.contains(processName)) {
				bean.setChecked(true);
			}
			cleanedLabels.add(appLabel);
			if (System.currentTimeMillis() - lastCleanTime < 25000) {
				double lastTime = 0;
				try {
					lastTime = (Double) lastKilledTimes
							.get(processName);
				} catch (Exception e) {
				}
				if (System.currentTimeMillis() - lastTime < 20000) {
				}
			}
			cleanedPids.add(String.valueOf(pid));
			EventBus.getDefault().post(new ProcessFound(bean));
			processList.add(bean);
		}
		EventBus.getDefault().post(new ScanProgress(totalCount, totalCount));
	}
	
	/**
	 * The registration check keeps repeated calls from registering twice.
	 */
	public void registerBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
	
	  /**
	   * Stores the time as a Double to match the Double casts in the scans, and moves
	   * lastCleanTime forward.
	   */
	  public void recordKillTime(String processName) {
	        if (lastKilledTimes.containsKey(processName)) {
	            lastKilledTimes.remove(processName);
	        }
	        lastKilledTimes.put(processName, (double) System.currentTimeMillis());
	        lastCleanTime = System.currentTimeMillis();
	    }
	
	/**
	 * Walks running services while the running flag holds. The skip test reads as: empty package
	 * name, or excluded and not whitelisted, since && binds tighter than ||. A service whose label
	 * and pid were both seen goes only into serviceList and is not posted again. Any other service
	 * reporting at least 1024 memory is added to processList and posted as ProcessFound.
	 */
	public void scanServices(Set<String> defaultApps, Set<String> excludeApp) {
		this.serviceList.clear();
		this.runningServices = getRunningServices(service);
		for (Iterator<ActivityManager.RunningServiceInfo> serviceIterator = this.runningServices
				.iterator(); serviceIterator.hasNext() && running;) {

			ActivityManager.RunningServiceInfo serviceInfo = serviceIterator
					.next();
			int pid = serviceInfo.pid;
			String pkg = serviceInfo.service.getPackageName();
			if (pkg == null || pkg.length() == 0
					|| excludeApp.contains(pkg)
					&& !whitelist.contains(pkg)) {
				continue;
			}
			// packageManager is still null when this runs without a prior scanProcesses call.
			if (packageManager == null)
				packageManager = service.getPackageManager();
			ApplicationInfo applicationInfo = null;
			try {
				applicationInfo = packageManager.getApplicationInfo(pkg, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				continue;
			}

			ProcessInfo bean = new ProcessInfo();
			// Stays empty when loading the label fails, so the entry still gets a pid and package.
			String appLabel = "";
			try {
				appLabel = applicationInfo.loadLabel(packageManager)
						.toString();
			} catch (Exception e) {

			}
			bean.setPid(pid);
			bean.setPackageName(appLabel);
			bean.setLabel(pkg);
			if (cleanedLabels.contains(appLabel)
					&& cleanedPids.contains(String.valueOf(pid))) {
				this.serviceList.add(bean);
				continue;
			}
			long memSize = MemoryUtil.getProcessMemory(service, pid);

			if (memSize >= 1024) {
				bean.setMemory(memSize);
				cleanedPids.add(String.valueOf(pid));
				bean.setSelected(launcherPackages.contains(pkg));
				if (defaultApps.contains(pkg)
						&& !whitelist.contains(pkg)) {
					bean.setChecked(true);
				}
				cleanedLabels.add(appLabel);
				processList.add(bean);
				if (System.currentTimeMillis() - lastCleanTime < 25000) {
					double lastTime = 0;
					try {
						lastTime = (Double) lastKilledTimes
								.get(pkg);
					} catch (Exception e) {
					}
					if (System.currentTimeMillis() - lastTime < 20000) {
					}
				}
				EventBus.getDefault().post(new ProcessFound(bean));
			}
		}
	}
	
	/**
	 * Clearing the static instance makes the next getInstance build a new cleaner.
	 */
	public void unregisterBus() {
        instance = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


	
	public List getRunningProcesses(Context context) {
		if (activityManager == null) {
			activityManager = ((ActivityManager) context
					.getSystemService(StringCipher.decrypt("")));
		}
		return activityManager.getRunningAppProcesses();
	}
	
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ProcessScanStop stop) {
        if (running)
            running = false;
    }
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(ProcessList task) {
        // Waits 1.5 s before acting on the task. Mode 3 goes straight to handleCleanTask; other
        // modes run it inside a try that also reads the launcher and foreground packages through
        // SystemInfo and pauses 50 ms, with exceptions swallowed.
        SystemClock.sleep(1500);

		if (task.getMode() != 3) {
            System.currentTimeMillis();
            SystemInfo systemInfo = new SystemInfo(service);
            String launcherPackage = systemInfo.getDefaultLauncherPackage();
            try {

                handleCleanTask(task);

                String foregroundPackage = systemInfo.getForegroundProcess();

                if (!foregroundPackage.equals(launcherPackage)){
                	foregroundPackage.equals(StringCipher.decrypt(""));
                }
                SystemClock.sleep(50);
            } catch (Exception e) {
            }
		} else {
			 handleCleanTask(task);
		}
	}
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ProcessCleanerPing ping) {
        // Replies to a ping so a sender can tell that the cleaner is registered and listening.
        EventBus.getDefault().post(new ProcessCleanerReady());
    }
    
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public synchronized void onEventAsync(ProcessScanStart start) {
        if (!running) {
            running = true;
            Set<String> defaultApps = getDefaultWhitelist(service);
            Set<String> excludeApp = getExcludedPackages(service);
            whitelist.clear();
            // The whitelist is taken from the service before either scan reads it.
            whitelist = service.getScannedPackages();

            scanProcesses(defaultApps, excludeApp);
            scanServices(defaultApps, excludeApp);
            notifyCleanStart();
            EventBus.getDefault().post(new ScanState(2));
            // Cleared after the ScanState event, so a later start event can scan again.
            running = false;
        }


    }
}
