/*
 * Wraps a StorageManager so that its volume list can be fetched through reflection. The
 * constructor looks up a public no-argument method by a decrypted name once, and getVolumeList
 * invokes that method and casts the result to Object[].
 */
package com.app.auto.mobile.booster.commfg.util;

import android.content.Context;
import android.os.storage.StorageManager;

import com.app.auto.mobile.booster.StringCipher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StorageVolumes {
	private Context context;
	private StorageManager storageManager;
	private Method volumeListMethod;

	/**
	 * With a null context neither field is set; if the method lookup fails, volumeListMethod stays
	 * null.
	 */
	public StorageVolumes(Context context) {
		this.context = context;
		
		if (this.context != null) {
			this.storageManager = (StorageManager) this.context.getSystemService(StringCipher.decrypt("")); 
			try {
				volumeListMethod = this.storageManager.getClass().getMethod(StringCipher.decrypt("")); 
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null on any failure, including a null method or a result that is not an array, so
	 * callers must check for null before using the result.
	 */
	public final Object[] getVolumeList() {
		Object[] result = null;
		try {
			result = (Object[]) volumeListMethod.invoke(storageManager);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
