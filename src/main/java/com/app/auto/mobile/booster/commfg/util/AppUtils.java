package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.app.auto.mobile.booster.StringCipher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils
{
	public static String formatNow()
	{
		String retObj = "";
		SimpleDateFormat fmt = new SimpleDateFormat(StringCipher.decrypt(""), Locale.ENGLISH);
		retObj = fmt.format(new Date());
		return retObj;
	}
	
	public static String getApkLabel(Context context, String path)
	{
		PackageManager pkgMgr = context.getPackageManager();
		PackageInfo pkgInfo = pkgMgr.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
		String appName = "";
		if (pkgInfo != null)
		{
			ApplicationInfo appInfo = pkgInfo.applicationInfo;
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
		
		if (appName.equals(""))
			appName = new File(path).getName();
		return appName;
	}
	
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
}
