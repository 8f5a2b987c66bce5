package com.app.auto.mobile.booster.commfg.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.main.AutoApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Device and storage probing on top of ActivityManager, PackageManager and the file system.
 * Instance methods use the context given to the constructor: foreground process, default launcher,
 * running processes and services, installed app labels, and usable storage paths. Static methods
 * give memory figures, a size formatter, a hex digest, a network check, a country code and a
 * persistent random id. getMemoryUsagePercent combines getAvailableMemory and getTotalMemory, and
 * getStoragePaths relies on isDirWritable and ReflectUtil. Most lookups swallow exceptions and
 * return an empty or default value.
 */
public class SystemInfo
{ 
	private ActivityManager activityManager;
	public long totalMemory = 0;
	public long availMemory = 0;
	public long usedMemory = 0;
	public long freeMemory = 0;
	
	

	
	long storageTotal = 0;
	long storageFree = 0;
	long storageUsed = 0;
	long dataSize = 0;
	long appsSize = 0;
	long cacheSize = 0;
	long mediaSize = 0;
	long otherSize = 0;
	Context context;
	@SuppressWarnings("rawtypes")
	List runningProcesses = new ArrayList();
	@SuppressWarnings("rawtypes")
	List installedApps = new ArrayList();
	PackageManager packageManager;
	private int processCount = 0;
	Drawable defaultIcon;
	private double scaleFactor = 1.073741824;
	
	
	
	/**
	 * Keeps the context and package manager for later calls and loads the platform's default app
	 * icon once.
	 */
	public SystemInfo(Context context)
	{
		this.context = context;
		packageManager = context.getPackageManager();
		Resources resources = context.getResources();
		defaultIcon = resources.getDrawable(android.R.drawable.sym_def_app_icon);
		
	}
	
	
	/**
	 * Moves up one unit whenever the value is above 900, dividing by 1024. For example, 1,500,000
	 * B becomes 1464.8 KB, then 1.43 MB. A value just above 900, such as 950 B, shows as 0.93 KB.
	 * The format pattern depends on whether the scaled value is below 1, below 10, or larger.
	 */
	public static String formatSize(Context context, long size)
	{
		if (context == null) return "";
		float humanized = size;
		int unitType = R.string.b;
		if (humanized > 900.0f)
		{
			unitType = R.string.kb;
			humanized /= 1024.0f;
		}
		if (humanized > 900.0f)
		{
			unitType = R.string.mb;
			humanized /= 1024.0f;
		}
		if (humanized > 900.0f)
		{
			unitType = R.string.gb;
			humanized /= 1024.0f;
		}
		String scaledStr = null;
		if (humanized < 1.0f)
			scaledStr = String.format(StringCipher.decrypt(""), humanized);
		else if (humanized < 10f)
			scaledStr = String.format(StringCipher.decrypt(""), humanized);
		else
			scaledStr = String.format(StringCipher.decrypt(""), humanized);
		return scaledStr + context.getString(unitType);
	}
	
	/**
	 * On SDK above 20 it takes the first entry of the running app process list; otherwise it takes
	 * the package of the first task's top activity. It returns "" on any exception, such as an
	 * empty list.
	 */
	public final String getForegroundProcess()
	{
		String str = "";
		try
		{
			if (Build.VERSION.SDK_INT > 20)
			{
				ActivityManager am = (ActivityManager) context.getSystemService(StringCipher.decrypt(""));
				List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
				str = pids.get(0).processName;
			}
			else
			{
				ActivityManager am = (ActivityManager) context.getSystemService(StringCipher.decrypt(""));
				List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
				ComponentName cn = tasks.get(0).topActivity;
				str = cn.getPackageName();
			}
			
		}
		catch (Exception e)
		{
			
		}
		return str;
	}
	
	
	/**
	 * Removes only the first matching prefix, in list order. With ["/a", "/a/b"] and "/a/b/c" the
	 * result is "/b/c", so longer prefixes must come first to win.
	 */
	public final String trimPrefix(List<String> prefixPaths, String source)
	{
		try
		{
			for (String prefix : prefixPaths)
			{
				if (source.startsWith(prefix))
				{
					source = source.substring(prefix.length());
					break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
		}
		return source;
	}
	
	/**
	 * Creates a probe file in the directory if none exists, then deletes it. The result is true
	 * whenever no exception is thrown.
	 */
	public final boolean isDirWritable(String path)
	{
		boolean rc = false;
		try
		{
			File file = new File(new File(path), StringCipher.decrypt(""));
			if (!file.exists())
			{
				file.createNewFile();
			}
			file.delete();
			rc = true;
		}
		catch (Exception io)
		{
			
		}
		return rc;
	}
	
	/**
	 * Resolves a fixed intent with MATCH_DEFAULT_ONLY. If nothing resolves, res is null and the
	 * exception is swallowed, giving "".
	 */
	public final String getDefaultLauncherPackage()
	{
		String packageName = "";
		try
		{
			final Intent intent = new Intent(StringCipher.decrypt(""));
			intent.addCategory(StringCipher.decrypt(""));
			final ResolveInfo res = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if (res.activityInfo != null)
			{
				packageName = res.activityInfo.packageName;
			}
		}
		catch (Exception ex)
		{
			
		}
		return packageName;
	}
	
	/**
	 * Matches the name against every package in each running process's pkgList, not against the
	 * process name. The break leaves only the inner loop, but the result stays true.
	 */
	public final boolean isProcessRunning(String processName)
	{
		boolean isRunning = false;
		if (!TextUtils.isEmpty(processName))
		{
			activityManager = (ActivityManager) context.getSystemService(StringCipher.decrypt(""));
			for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses())
			{
				if (info.pkgList != null)
				{
					for (String pkgs : info.pkgList)
					{
						if (!TextUtils.isEmpty(pkgs))
						{
							if (pkgs.equals(processName))
							{
								isRunning = true;
								break;
							}
						}
					}
				}
			}
		}
		return isRunning;
	}
	
	/**
	 * Maps each package name to its label, lowercased when not empty. A package whose label
	 * loading throws is left out, and a failed package query gives an empty map.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public final Map getInstalledAppLabels()
	{
		Map labels = new HashMap();
		try
		{
			PackageManager packageManager = context.getPackageManager();
			
			List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
			for (PackageInfo pi : packageInfos)
			{
				try
				{
					String label = (String.valueOf(pi.applicationInfo.loadLabel(packageManager)));
					if (!TextUtils.isEmpty(label))
					{
						label = label.toLowerCase();
						labels.put(pi.packageName, label);
					}
					else
					{
						labels.put(pi.packageName, label);
					}
				}
				catch (Exception e)
				{
					
				}
			}
		}
		catch (Exception Ex)
		{
			Ex.printStackTrace();
		}
		
		return labels;
	}
	
	
	
	
	/**
	 * Each service package name is cut at the first separator before being compared exactly. The
	 * separator string is passed to split as a regular expression.
	 */
	public final boolean isServiceRunning(String pkgName)
	{
		boolean isRunning = false;
		if (!TextUtils.isEmpty(pkgName))
		{
			activityManager = (ActivityManager) context.getSystemService(StringCipher.decrypt(""));
			for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE))
			{
				String servicePkgName = info.service.getPackageName();
				if (servicePkgName != null)
				{
					if (servicePkgName.contains(StringCipher.decrypt("")))
					{
						String[] strs = servicePkgName.split(StringCipher.decrypt(""));
						servicePkgName = strs[0];
					}
					if (!TextUtils.isEmpty(servicePkgName))
					{
						if (servicePkgName.equals(pkgName))
						{
							isRunning = true;
							break;
						}
					}
				}
			}
		}
		return isRunning;
	}
	
    /**
     * On SDK 11 and later it gets each storage volume's path through ReflectUtil and leaves out
     * five fixed paths. It keeps a path only when listing it gives at least one entry, and on SDK
     * 19 and later only when a probe file can also be written there.
     */
    public final List<String> getStoragePaths()
    {
		List<String> storagePaths = null;
		try
		{
			storagePaths = new ArrayList<String>();
			if (Build.VERSION.SDK_INT > 10)
			{
				
				StorageVolumes volumes = new StorageVolumes(context);
				Object[] list = volumes.getVolumeList();
				if (list != null)
				{
					for (Object v : list)
					{
						String path = ReflectUtil.invokeStringGetter(v);
						if (!path.equals(StringCipher.decrypt(""))
						        && !path.equals(StringCipher.decrypt(""))
						        && !path.equals(StringCipher.decrypt(""))
						        && !path.equals(StringCipher.decrypt(""))
						        && !path.equals(StringCipher.decrypt("")))
						{
							File file = new File(path);
							if (file.listFiles() != null)
							{
								if (file.listFiles().length > 0)
								{									
									if (Build.VERSION.SDK_INT < 19)
										storagePaths.add(path);
									else if (isDirWritable(path))
										storagePaths.add(path);
								}
							}
							
						}
					}
				}
				
			}
			else
			{
				// Before SDK 11 only the primary external storage is considered, and only in one
				// storage state.
				String extStgState = Environment.getExternalStorageState();
				if (extStgState.equals(StringCipher.decrypt("")))
				{
					File file = Environment.getExternalStorageDirectory();
					
					if (file.listFiles() != null)
					{
						if (file.listFiles().length > 0)
						{
							storagePaths.add(file.getPath());
						}
					}
				}
			}
			
		}
		catch (Exception ioEx)
		{
			
		}
		catch (OutOfMemoryError oom)
		{
			
		}
		
		// Fallback: when nothing qualified, the primary external storage directory is added if it
		// lists at least one entry. Errors, including OutOfMemoryError, are swallowed in both
		// stages.
		try
		{
			if (storagePaths.size() == 0)
			{
				File file = Environment.getExternalStorageDirectory();
				
				if (file.listFiles() != null)
				{
					if (file.listFiles().length > 0)
					{
						storagePaths.add(file.getPath());
					}
				}
			}
		}
		catch (Exception ee)
		{
			
		}
		catch (OutOfMemoryError err)
		{
			
		}
		
		return storagePaths;
		
    }
	

    private static final String TAG = SystemInfo.class.getSimpleName();

    /**
     * 获取可用ram
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(StringCipher.decrypt(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Digests the text's bytes in the platform default charset and writes each byte as two
     * lowercase hex digits, e.g. 0x0A becomes "0a". It returns null when the algorithm is
     * unavailable.
     */
    public static String hashString(String text) {
        String hash = null;
        try {
            byte[] digest = MessageDigest.getInstance(StringCipher.decrypt("")).digest(text.getBytes());
            StringBuffer buffer = new StringBuffer();
            int i = digest.length;
            int j = 0;
            while (j < i) {
                // Masking with 0xFF turns negative bytes into 0..255 before hex conversion.
                String hex = Integer.toHexString(digest[j] & 0xFF);
                if (hex.length() == 1)
                    buffer.append(0);
                buffer.append(hex);
                j++;
            }
            hash = buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Returns false without querying when the permission is not granted, and also on any
     * exception.
     */
    public static boolean isNetworkConnected() {
        if (!AppUtils.hasPermission(StringCipher.decrypt("")))
            return false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    AutoApplication.appContext.getSystemService(StringCipher.decrypt(""));
            if ((connectivityManager != null) && (connectivityManager.getActiveNetworkInfo() != null)
                    && connectivityManager.getActiveNetworkInfo().isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the first line of a file, splits it, and parses the second token as kilobytes, e.g.
     * "2048000" gives 2,097,152,000 bytes. Any failure gives 0.
     */
    public static long getTotalMemory(Context context) {
        long kilobytes = 0L;
        String path = StringCipher.decrypt("");
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            String[] parts = reader.readLine().split(StringCipher.decrypt(""));
            kilobytes = Integer.valueOf(parts[1]).intValue();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kilobytes * 1024L;
    }

    /**
     * 获取国家码
     */
    public static String getCountryCode() {
        String country = StringCipher.decrypt("");
        if (AppUtils.hasPermission(StringCipher.decrypt("")))
            country = ((TelephonyManager)
                        AutoApplication.appContext.getSystemService(StringCipher.decrypt(""))).getSimCountryIso();
        if (FormatUtils.isEmpty(country))
            country = Locale.getDefault().getCountry();
        if (!FormatUtils.isEmpty(country))
            country = country.toUpperCase();
        else
            country = StringCipher.decrypt("");
        return country;
    }

    /**
     * 获取内存占用的百分比
     */
    public static int getMemoryUsagePercent(Context context) {
        long available = getAvailableMemory(context);
        long total = getTotalMemory(context);
        return (int) ((total - available) * 100L / total);
    }

    /**
     * 获取唯一标识，首次调用时生成并保存
     */
    public static String getUniqueId(Context context) {
        String id = context.getSharedPreferences(StringCipher.decrypt(""), 0)
                .getString(StringCipher.decrypt(""), "");
        if (TextUtils.isEmpty(id)) {
            id = hashString(UUID.randomUUID().toString() + System.currentTimeMillis());
            context.getSharedPreferences(StringCipher.decrypt(""), 0).edit()
                    .putString(StringCipher.decrypt(""), id).apply();
        }
        return id;
    }
}
