/*
 * Serializable record describing one cache entry: an id and type, a label and description, the
 * owning package, a cache path, a total size and a file count.
 */
package com.app.auto.mobile.booster.commfg.util;

import java.io.Serializable;

public final class CacheBean implements Serializable 
{
	public int id;
	public String label;
	public String description;
	public String packageName;
	public String cachePath;
	public int totalSize;
	public int fileCount;
	public int type;
	
}
