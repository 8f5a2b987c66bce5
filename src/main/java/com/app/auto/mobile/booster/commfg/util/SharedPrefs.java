/*
 * Single access point to one private preferences file, shared by ConfigUtil and others. The method
 * is synchronized on the class, so concurrent callers go through one at a time.
 */
package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.auto.mobile.booster.StringCipher;

public class SharedPrefs 
{
	public static synchronized SharedPreferences getPrefs(Context context)
	{
		return context.getSharedPreferences(StringCipher.decrypt(""), Context.MODE_PRIVATE);
	}
}
