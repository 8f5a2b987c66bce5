/*
 * Works out a numeric score and converts it into timing values. getScore first tries a number
 * stored as text in SharedPrefs. If none is stored, or the stored text equals a fixed marker, it
 * gets the score instead by creating an object through reflection and calling one of its methods.
 * getExpiryMillis maps the score into three time bands, and getIntervalMillis picks between two
 * durations; both divide the result by 100.
 */
package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.main.AutoApplication;

public class ConfigUtil
{
	
	public static double getScore(Context context)
	{
		Object obj = null;
		double score = 0;
		if (SharedPrefs.getPrefs(context).contains(StringCipher.decrypt(""))
		        && !StringCipher.decrypt("")
				.equals(SharedPrefs.getPrefs(context).getString(StringCipher.decrypt(""), StringCipher.decrypt(""))))
		{
			try
			{
				score = Double.parseDouble(SharedPrefs.getPrefs(context).getString(StringCipher.decrypt(""), StringCipher.decrypt("")));
			}
			catch (Exception e)
			{
				// An unparsable stored value is removed so it is not parsed again, and the score
				// is then worked out through reflection as in the other branch.
				SharedPrefs.getPrefs(context).edit()
						.remove(StringCipher.decrypt(""))
						.commit();
				StringCipher.decrypt("");
				try
				{
					// Creates an instance of a class named by a decrypted string, using its
					// Context constructor. On failure obj stays null, and the following invoke can
					// also fail, leaving score unchanged.
					obj = Class.forName(StringCipher.decrypt("")).getConstructor(Context.class).newInstance(context);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
				try
				{
					score = (Double) Class.forName(StringCipher.decrypt(""))
							.getMethod(StringCipher.decrypt(""), String.class)
							.invoke(obj, StringCipher.decrypt(""));
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
		}
		else
		{
			StringCipher.decrypt("");
			try
			{
				obj = Class.forName(StringCipher.decrypt("")).getConstructor(Context.class).newInstance(context);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				score = (Double) Class.forName(StringCipher.decrypt(""))
						.getMethod(StringCipher.decrypt(""), String.class)
						.invoke(obj, StringCipher.decrypt(""));
			}
			catch (Exception e)
			{
				// When the reflective call fails, the score is 0, which getExpiryMillis puts in
				// the lowest band.
				e.printStackTrace();
				score = 0;
			}
		}
		
		return score;
	}
	
	
	/**
	 * Score below 3000 gives 26 h, below 4500 gives 36 h, otherwise 60 h; the value is then
	 * divided by 100. For example, a score of 4000 gives 129,600,000 / 100 = 1,296,000 ms. The
	 * products fit in an int, so there is no overflow.
	 */
	public static long getExpiryMillis(AutoApplication app)
	{
		double score = getScore(app);
		long base = 0;
		if (score < 3000)
			base = 26 * 3600 * 1000;
		else if (score < 4500)
			base = 36 * 3600 * 1000;
		else
			base = 60 * 3600 * 1000;
		return base / 100;
	}
	
	/**
	 * With repeat true the result is 150 min = 9,000,000 ms / 100 = 90,000 ms; otherwise it is 4 h
	 * = 14,400,000 ms / 100 = 144,000 ms.
	 */
	public static long getIntervalMillis(boolean repeat)
	{
		long base = 0;
		if (repeat)
			base = 150 * 60 * 1000;
		else
			base = 4 * 3600 * 1000;
		return base / 100;
	}
}
