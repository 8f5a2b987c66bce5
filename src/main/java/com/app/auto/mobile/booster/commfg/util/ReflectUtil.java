/*
 * Calls one public no-argument method, whose name comes from StringCipher, on any object and casts
 * the result to String. Any failure, including a null target or a result that is not a String, is
 * logged and gives "". A method that returns null gives null.
 */
package com.app.auto.mobile.booster.commfg.util;

import com.app.auto.mobile.booster.StringCipher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtil
{
	public static String invokeStringGetter(Object target)
	{
		String retObj = "";
		try
		{
			Method m = target.getClass().getMethod(StringCipher.decrypt(""));
			retObj = (String) m.invoke(target);
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return retObj;
	}
}
