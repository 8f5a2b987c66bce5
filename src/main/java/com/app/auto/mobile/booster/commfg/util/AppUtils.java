/*
 * Static Android helpers that the rest of the program calls directly: app labels and package,
 * version and meta-data lookups; home-screen shortcut broadcasts; date formatting; network and
 * permission checks; and preference access. getPreference and putPreference are the typed read and
 * write paths that the shortcut and timestamp helpers build on. putStoredValue, getStoredValue and
 * removeStoredValue read and rewrite a single preference string as a whole map, using mapToString
 * and parseMap. cacheInstalledApps seeds such a string on a background thread, and only when none
 * is stored yet. Most lookups use AutoApplication.appContext, so the application context must be
 * set before they run.
 */
package com.app.auto.mobile.booster.commfg.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.main.AutoApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public class AppUtils
{
	/**
	 * Formats the current time with a pattern taken from StringCipher. The locale is fixed to
	 * English, so month and day names do not change with the device language.
	 */
	public static String formatNow()
	{
		String retObj = "";
		SimpleDateFormat fmt = new SimpleDateFormat(StringCipher.decrypt(""), Locale.ENGLISH);
		retObj = fmt.format(new Date());
		return retObj;
	}
	
	/**
	 * Reads the archive's manifest without installing it. The label is then resolved against the
	 * archive file itself.
	 */
	public static String getApkLabel(Context context, String path)
	{
		PackageManager pkgMgr = context.getPackageManager();
		PackageInfo pkgInfo = pkgMgr.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
		String appName = "";
		if (pkgInfo != null)
		{
			ApplicationInfo appInfo = pkgInfo.applicationInfo;
			// Both source directories are pointed at the archive. Without this, loadLabel cannot
			// load the label resource from an uninstalled APK.
			if (Build.VERSION.SDK_INT >= 8)
			{
				appInfo.sourceDir = path;
				appInfo.publicSourceDir = path;
			}
			
			try
			{
				appName = appInfo.loadLabel(pkgMgr).toString();
			}
			catch (Exception e)
			{				
			}
		}
		
		// Falls back to the file name when the archive cannot be parsed or has no label, e.g.
		// "/sdcard/x/a.apk" gives "a.apk".
		if (appName.equals(""))
			appName = new File(path).getName();
		return appName;
	}
	
	/**
	 * Replaces each control character (below 32, plus DEL 127) with a space, keeping the length
	 * unchanged, e.g. "a\tb" becomes "a b". Null or empty input gives "".
	 */
	public static String stripControlChars(String source)
	{
		String retStr = "";
		if (source != null && source.length() > 0)
		{
			char[] out = source.toCharArray();
			for (int i = 0; i < out.length; i++)
			{
				if (out[i] < 32 || out[i] == 127)
					out[i] = ' ';
			}
			return new String(out);
		}
		else
			retStr = "";
		return retStr;
	}
	
	public static String expandPrefix(String origin, String pkg)
	{
		String retStr = origin;
		
		char dirSymbol = origin.charAt(0);
		char prefixSymbol = origin.charAt(1);
		
		String path = com.app.auto.mobile.booster.StringCipher.decrypt("")
		                     + pkg
		                     + com.app.auto.mobile.booster.StringCipher.decrypt("");
		
		String dataPath = com.app.auto.mobile.booster.StringCipher.decrypt("")
		                    + pkg
		                    + com.app.auto.mobile.booster.StringCipher.decrypt("");
		
		String obbPath = com.app.auto.mobile.booster.StringCipher.decrypt("")
		               + pkg
		               + com.app.auto.mobile.booster.StringCipher.decrypt("");
		
		if (dirSymbol == '@')
		{
			switch (prefixSymbol)
			{
			case '1':
 			{
 				// Capacity is sized to the exact result length: the two marker characters are
 				// dropped and the prefix is added.
 				StringBuilder building = new StringBuilder(retStr.length() - 2 + path.length());
 				building.append(path);
 				building.append(retStr.substring(2));
 				retStr = building.toString();
 			}
 				break;
 			case '2':
 			{
 				StringBuilder building = new StringBuilder(retStr.length() - 2 + dataPath.length());
 				building.append(dataPath);
 				building.append(retStr.substring(2));
 				retStr = building.toString();
 			}
 				break;
 			case '3':
 			{
 				StringBuilder building = new StringBuilder(retStr.length() - 2 + obbPath.length());
 				building.append(obbPath);
 				building.append(retStr.substring(2));
 				retStr = building.toString();
 			}
 				break;
 			default:
 				break;
 			}
		}
		
		return retStr;
	}
	
	/**
	 * Returns null when packageName is empty, when the package is not found, or when any exception
	 * occurs during the lookup. GET_UNINSTALLED_PACKAGES widens the lookup beyond normally
	 * installed packages.
	 */
	public static String getAppLabel(Context context, String packageName)
	{
		String label = null;
		if (!TextUtils.isEmpty(packageName))
		{
			try
			{
				PackageManager packageManager = context.getPackageManager();
				ApplicationInfo info = packageManager.getApplicationInfo(packageName,
				        PackageManager.GET_UNINSTALLED_PACKAGES);
				if (info != null)
				{
					label = info.loadLabel(packageManager).toString();
				}
			}
			catch (Exception e)
			{
			}
		}
		
		return label;
	}


    private static final String TAG = AppUtils.class.getSimpleName();
    public static int status = 0;

    /**
     * Sends a shortcut broadcast that carries the app name and a launch intent, then commits false
     * into a boolean preference through putPreference.
     */
    public static void sendShortcutBroadcast(Context context) {
        Intent shortcutIntent = new Intent( StringCipher.decrypt( "" )); //create shortcut
        String appName = context.getString(R.string.app_name);
        shortcutIntent.putExtra( StringCipher.decrypt( "" ), appName);
        Intent launchIntent = new Intent();
        launchIntent.setAction( AutoApplication.getContext().getPackageName() + StringCipher.decrypt( "" ));
        launchIntent.setAction( StringCipher.decrypt( "" ));
        launchIntent.addCategory( StringCipher.decrypt( "" ));
        shortcutIntent.putExtra( StringCipher.decrypt( "" ), launchIntent);
        context.sendBroadcast(shortcutIntent);
        putPreference( context,  StringCipher.decrypt( "" ),  StringCipher.decrypt( "" ), false);
    }

	/**
	 * Builds a shortcut broadcast like sendShortcutBroadcast, but also adds a boolean extra and
	 * the decoded quickicon bitmap as extras. Only createShortcutOnce calls it.
	 */
	private static void createShortcut(Context context)
	{
		Intent shortcutIntent = new Intent();
		shortcutIntent.setAction( StringCipher.decrypt( "" ));
		String appName = context.getString(R.string.app_name);
		shortcutIntent.putExtra( StringCipher.decrypt( "" ), appName);
		shortcutIntent.putExtra( StringCipher.decrypt( "" ), false);
		shortcutIntent.putExtra( StringCipher.decrypt( "" ),
			BitmapFactory.decodeResource(context.getResources(), R.drawable.quickicon));
		Intent launchIntent = new Intent();
		launchIntent.setAction( AutoApplication.getContext().getPackageName() + StringCipher.decrypt( "" ));
		launchIntent.setAction( StringCipher.decrypt( "" ));
		launchIntent.addCategory( StringCipher.decrypt( "" ));
		shortcutIntent.putExtra( StringCipher.decrypt( "" ), launchIntent);
		context.sendBroadcast(shortcutIntent);
	}

    /**
     * Reads a boolean flag (default false) and creates the shortcut only when the flag is unset.
     * It then stores true, so later calls do nothing.
     */
    public static void createShortcutOnce(Context context) {
        boolean isShortcutCreated = (boolean) getPreference(
                context,  StringCipher.decrypt( "" ),
                StringCipher.decrypt( "" ),
                Boolean.class, false);
        if (!isShortcutCreated) {
            createShortcut(context);
            putPreference( context,  StringCipher.decrypt( "" ),  StringCipher.decrypt( "" ), true);
        }
    }

    /**
     * Concatenates the prefix from PrefixProvider with the fixed value from getFallbackValue.
     */
    public static String getPrefixedValue() {
        return PrefixProvider.getPrefix() + getFallbackValue();
    }

    public static String getFallbackValue() {
        return  StringCipher.decrypt( "" );
    }

    /**
     * Returns the default display size as {width, height} in pixels.
     */
    public static int[] getScreenSize(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService( StringCipher.decrypt( "" ));
        return new int[] { wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight() };
    }

    /**
     * Looks up this app's own package info. It returns "" only when the package manager reports
     * the name as not found.
     */
    public static String getAppPackageName()
    {
        String appPackageName;
        PackageManager pm =AutoApplication.appContext.getPackageManager();
        try {
            appPackageName = pm.getPackageInfo(AutoApplication.appContext.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appPackageName = "";
        }
        return appPackageName;
    }

    /**
     * Reads one string entry from this app's manifest meta-data. It returns "" only on
     * NameNotFoundException.
     */
    public static String getMetaDataValue()
    {
        String metaDataValue;
        PackageManager pm =AutoApplication.appContext.getPackageManager();
        try {
            // 128: read the application's meta-data
            metaDataValue = pm.getApplicationInfo(getAppPackageName(), 128).metaData
                    .getString( StringCipher.decrypt( "" ));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            metaDataValue = "";
        }
        return metaDataValue;
    }

    public static String getVersionName()
    {
        String versionName;
        PackageManager pm =AutoApplication.appContext.getPackageManager();
        try {
            versionName = pm.getPackageInfo(AutoApplication.appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * The integer versionCode is turned into a string by concatenating it with "". It returns ""
     * if the lookup fails.
     */
    public static String getVersionCode()
    {
        String versionCode;
        PackageManager pm =AutoApplication.appContext.getPackageManager();
        try {
            versionCode = pm.getPackageInfo(AutoApplication.appContext.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = "";
        }
        return versionCode;
    }

    /**
     * The default 0 is boxed as an Integer, not a Long. getPreference therefore passes its own
     * fallback of 0 to getLong.
     */
    public static long getLongValue(Context context) {
        return (long) getPreference(context,  StringCipher.decrypt( "" ),  StringCipher.decrypt( "" ), Long.class, 0);
    }

    public static String getStringValue(Context context) {
        return (String) getPreference(context,  StringCipher.decrypt( "" ),  StringCipher.decrypt( "" ), String.class, "");
    }

    /**
     * objectClass.getName().substring(10) drops the 10-character "java.lang." prefix, e.g.
     * java.lang.Long becomes "Long". That short name is compared with five stored names to choose
     * the typed getter. The default is objectValue only when its type matches; otherwise it is
     * false, 0 or null. Returns null when objectValue is null or no name matches.
     */
    public static Object getPreference(Context context, String settingName, String attributeTag, Class<?> objectClass, Object objectValue)
    {
        Object result = null;
        if (objectValue != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(settingName, Context.MODE_PRIVATE);
            String objectClassString = objectClass.getName().substring(10);
            if (objectClassString.equals( StringCipher.decrypt( "" )))
                result = sharedPreferences.getBoolean(attributeTag, objectValue instanceof Boolean ? (boolean)objectValue : false);
            else if (objectClassString.equals( StringCipher.decrypt( "" )))
                result = sharedPreferences.getFloat(attributeTag, objectValue instanceof Float ? (float)objectValue : 0);
            else if (objectClassString.equals( StringCipher.decrypt( "" )))
                result = sharedPreferences.getInt(attributeTag, objectValue instanceof Integer ? (int)objectValue : 0);
            else if (objectClassString.equals( StringCipher.decrypt( "" )))
                result = sharedPreferences.getLong(attributeTag, objectValue instanceof Long ? (long)objectValue : 0);
            else if (objectClassString.equals( StringCipher.decrypt( "" )))
                result = sharedPreferences.getString(attributeTag, objectValue instanceof String ? (String)objectValue : null);
        }
        return result;
    }

    public static void saveLastTimestamp(Context context, long longValue)
    {
        putPreference(context,  StringCipher.decrypt( "" ),  StringCipher.decrypt( "" ), longValue);
    }

    public static void saveTimestamp(Context context, long longValue)
    {
        putPreference(context,  StringCipher.decrypt( "" ),  StringCipher.decrypt( "" ), longValue);
    }

    public static void saveString(Context context, String string)
    {
        putPreference(context,  StringCipher.decrypt( "" ),  StringCipher.decrypt( "" ), string);
    }

    /**
     * Writes with the setter that matches the runtime type of objectValue. Any other type writes
     * nothing, but commit still runs. commit is synchronous and blocks the caller until the write
     * finishes.
     */
    public static void putPreference(Context context, String settingName, String attributeTag, Object objectValue)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(settingName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (objectValue instanceof Boolean)
            editor.putBoolean(attributeTag, (boolean)objectValue);
        else if (objectValue instanceof Float)
            editor.putFloat(attributeTag, (float)objectValue);
        else if (objectValue instanceof Integer)
            editor.putInt(attributeTag, (int)objectValue);
        else if (objectValue instanceof Long)
            editor.putLong(attributeTag, (long)objectValue);
        else if (objectValue instanceof String)
            editor.putString(attributeTag, (String)objectValue);
        editor.commit();
    }

    /**
     * Adds a key only when a map string is already stored and the key is not in it yet. Existing
     * keys are never overwritten, and nothing is written when no map string exists.
     */
    public static void putStoredValue(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences( StringCipher.decrypt( "" ), 0);
        SharedPreferences.Editor ed = sharedPreferences.edit();
        String mapString = sharedPreferences.getString( StringCipher.decrypt( "" ), null);
        if (mapString != null) {
            Map map = parseMap(mapString);
            if(!map.containsKey(key)) {
                map.put(key, value);
                ed.putString( StringCipher.decrypt( "" ), mapToString(map));
                ed.commit();
            }
        }
    }


    /**
     * Parses the whole stored map on each call. It returns null when nothing is stored or the key
     * is absent.
     */
    public static String getStoredValue(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences( StringCipher.decrypt( "" ), 0);
        String mapString = sharedPreferences.getString( StringCipher.decrypt( "" ), null);
        if (mapString != null) {
            Map<String, String> map = parseMap(mapString);
            if(map.containsKey(key)){
                return map.get(key);
            }
        }
        return null;
    }

    /**
     * Removes the key, rewrites the stored map string without it, and returns the removed value.
     * It returns null when nothing was removed.
     */
    public static String removeStoredValue(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences( StringCipher.decrypt( "" ), 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String mapString = sharedPreferences.getString( StringCipher.decrypt( "" ), null);
        if (mapString != null) {
            Map<String, String> map = parseMap(mapString);
            if(map.containsKey(key)){
                String res = map.get(key);
                map.remove(key);
                editor.putString( StringCipher.decrypt( "" ), mapToString(map));
                editor.commit();
                return res;
            }
        }
        return null;
    }

    /**
     * Writes each entry as key, separator, value, and puts the entry separator only between
     * entries. A null value becomes "", and entry order follows the map's iterator.
     */
    public static String mapToString(Map objectMap)
    {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator iterator = objectMap.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            stringBuffer.append(entry.getKey().toString()).append( StringCipher.decrypt( "" ))
                    .append(entry.getValue() == null ? "" : entry.getValue().toString())
                    .append(iterator.hasNext() ?  StringCipher.decrypt( "" ) : "");
        }
        return stringBuffer.toString();
    }

    /**
     * Inverse of mapToString. StringTokenizer skips empty tokens, so an entry with an empty value,
     * like one written from a null value, parses back with a null value. Keys and values must not
     * contain either separator character, or entries split wrongly.
     */
    public static Map parseMap(String mapString)
    {
        Map objectMap = new HashMap();
        StringTokenizer objectStringTokenizer = new StringTokenizer(mapString,  StringCipher.decrypt( "" ));
        while(objectStringTokenizer.hasMoreTokens()) {
            StringTokenizer entryStringTokenizer = new StringTokenizer(objectStringTokenizer.nextToken(),  StringCipher.decrypt( "" ));
            objectMap.put(entryStringTokenizer.nextToken(), entryStringTokenizer.hasMoreTokens() ? entryStringTokenizer.nextToken() : null);
        }
        return objectMap;
    }

    /**
     * Returns null if formatting throws.
     */
    public static String getCurrentDate()
    {
        String currentDate = null;
        try {
            Date curDateTime = new Date(System.currentTimeMillis());
            SimpleDateFormat curDateFormat = new SimpleDateFormat(
                     StringCipher.decrypt( "" ), Locale.getDefault());
            currentDate = curDateFormat.format(curDateTime);
        } catch (Exception e) {
        }
        return currentDate;
    }

    /**
     * Formats the time, splits the result on a single space and parses the second field as an int.
     * Any failure, such as a missing second field or a non-numeric one, gives 0.
     */
    public static int getTimePart(long curDateTime)
    {
        int timePart = 0;
        try {
            Date dTime = new Date(curDateTime);
            SimpleDateFormat dTimeFormat = new SimpleDateFormat(
                     StringCipher.decrypt( "" ), Locale.getDefault());
            timePart = Integer.valueOf((dTimeFormat.format(dTime)).split(" ")[1]);
        } catch (Exception e) {
        }
        return timePart;
    }

    /**
     * Chooses one of four URIs by comparing the inter_nation_nal resource string with four values.
     * Any other value gets the default URI.
     */
    public static Uri getLocaleUri(Context context)
    {
        String interNational = context.getString(R.string.inter_nation_nal);

        if( StringCipher.decrypt( "" ).equals(interNational))
        {
            return Uri.parse( StringCipher.decrypt( "" ));
        }
        else if( StringCipher.decrypt( "" ).equals(interNational))
        {
            return Uri.parse( StringCipher.decrypt( "" ));
        }
        else if( StringCipher.decrypt( "" ).equals(interNational))
        {
            return Uri.parse( StringCipher.decrypt( "" ));
        }
        else if( StringCipher.decrypt( "" ).equals(interNational))
        {
            return Uri.parse( StringCipher.decrypt( "" ));
        }
        return Uri.parse( StringCipher.decrypt( "" ));
    }

    /**
     * False when there is no active network; otherwise it reports isAvailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService( StringCipher.decrypt( "" ));
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return (activeNetworkInfo != null) ? activeNetworkInfo.isAvailable() : false;
    }

    /**
     * Checks whether this app itself holds the permission, using the application context.
     */
    public static boolean hasPermission(String permission) {
        PackageManager packageManager = AutoApplication.appContext.getPackageManager();
        return packageManager.checkPermission(permission, AutoApplication.appContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false when the package is not found, after logging the exception.
     */
    public static boolean isSystemApp(String packageName) {
        PackageManager packageManager = AutoApplication.appContext.getPackageManager();
        try {
            // flag bit 1 marks a system application
            if ((packageManager.getPackageInfo(packageName, 16384).applicationInfo.flags & 1) != 0) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scans running app processes for this process's pid and returns its name, or null if no entry
     * matches.
     */
    public static String getCurrentProcessName(Context context) {
        String currentProcName = null;
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService( StringCipher.decrypt( "" ));
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            try {
                if (processInfo.pid == pid) {
                    currentProcName = processInfo.processName;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentProcName;
    }

    /**
     * Whole seconds since the epoch, converted to int through a decimal string.
     */
    public static int getCurrentSeconds() {
        return Integer.valueOf(new Date().getTime() / 1000 + "");
    }

    /**
     * Returns null for null input; otherwise it prefixes partialPath with a fixed string and
     * parses the result.
     */
    public static Uri buildUri(String partialPath) {
        if (partialPath == null) {
            return null;
        }
        return Uri.parse(StringCipher.decrypt( "" ) + partialPath);
    }

    /**
     * Runs on a new thread so the package scan and label loading stay off the caller's thread. The
     * context is held until the thread ends.
     */
    public static void cacheInstalledApps(final Context context){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = context.getSharedPreferences( StringCipher.decrypt( "" ), 0);
                SharedPreferences.Editor ed = sharedPreferences.edit();
                // The map is built only once: when a string is already stored, the thread writes
                // nothing.
                if(sharedPreferences.getString( StringCipher.decrypt( "" ), null) == null)
                {
                    Map<String, String> map = new HashMap<>();

                    PackageManager pm = context.getPackageManager();
                    List<PackageInfo> installedApps = pm.getInstalledPackages(0);
                    for (int i = 0; i < installedApps.size(); i++)
                    {
                        PackageInfo packageInfo = installedApps.get(i);
                        String appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                        // Maps each installed package name to its label. A later duplicate name
                        // would overwrite the earlier one.
                        map.put(packageInfo.packageName, appName);
                    }
                    ed.putString( StringCipher.decrypt( "" ), mapToString(map));
                    ed.commit();
                }
            }
        });
        thread.start();

    }
}
