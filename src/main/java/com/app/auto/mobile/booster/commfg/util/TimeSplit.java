/*
 * Splits a millisecond duration into whole hours and leftover whole minutes; seconds are dropped,
 * e.g. 5,400,000 ms gives {1, 30}.
 */
package com.app.auto.mobile.booster.commfg.util;

public class TimeSplit
{
	public static long[] toHoursMinutes(long millis)
	{
		long elapsedHr = (millis / 3600000);
		long elapsedMin = (millis % 3600000) / 60000;
		long[] result = new long[] { elapsedHr, elapsedMin };
		return result;
	}
}
