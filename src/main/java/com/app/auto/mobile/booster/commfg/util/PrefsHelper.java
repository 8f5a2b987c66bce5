/*
 * Reads and writes an int and a long in one private preferences file, and decides whether the
 * stored long timestamp is at least three days old. All access goes through getPrefs, and
 * getEditor returns a new editor that is committed at once.
 */
package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.auto.mobile.booster.StringCipher;

import java.util.Date;

public class PrefsHelper
{
	public static int getStoredInt(Context context)
	{
		SharedPreferences prefs = getPrefs(context);
		return prefs.getInt(StringCipher.decrypt(""), 0);
	}
	
	public static void storeInt(Context context, int value)
	{
		SharedPreferences.Editor editor = getEditor(context);
		editor.putInt(StringCipher.decrypt(""), value);
		editor.commit();
	}
	
	public static long getStoredLong(Context context)
	{
		SharedPreferences prefs = getPrefs(context);
		return prefs.getLong(StringCipher.decrypt(""), 0);
	}
	
	public static SharedPreferences getPrefs(Context context)
	{
		return context.getSharedPreferences(StringCipher.decrypt(""), Context.MODE_PRIVATE);
	}
	
	public static SharedPreferences.Editor getEditor(Context context)
	{
		return getPrefs(context).edit();
	}
	
	/**
	 * 3 × 24 × 3600 × 1000 ms.
	 */
	static final long THREE_DAYS = 259200000L;
	
	/**
	 * A stored value of 0, or no value at all, counts as expired. Otherwise the result is true
	 * once at least THREE_DAYS has passed since the stored millisecond time.
	 */
	public static boolean isExpired(Context context)
	{
		if (getStoredLong(context) == 0)
			return true;
		Date today = new Date();
		return today.getTime() - getStoredLong(context) >= THREE_DAYS;
	}
}
