/*
 * Serializable, cloneable record of one running process or app entry: identity (pid, uid, package
 * and process names), a label, memory and size counters, and selection and visibility flags. Most
 * fields are read and written directly; a few private ones go through the accessors below. copy
 * and clone both produce a field-by-field duplicate.
 */
package com.app.auto.mobile.booster.commfg.bean;

import com.app.auto.mobile.booster.StringCipher;

import java.io.Serializable;
import java.util.Map;

/**
 * Suppresses the raw-type warning for the untyped extras map.
 */
@SuppressWarnings("rawtypes")
public class RunningProcessBean implements Serializable, Cloneable
{
	String label;
	public int pid;
	public int uid;
	
	public String packageName;
	public String processName = "";
	public boolean selected = false;
	boolean system = false;
	boolean checked = false;
	public boolean hidden = false;
	long memory;
	public boolean running = false;
	public String summary = null; 
	public int count = 0;
	public Map extras =null; 	
	public int flags = 0;	
	/**
	 * These three strings are set from StringCipher.decrypt each time an instance is constructed,
	 * so every bean pays three decrypt calls.
	 */
	String cachedLabel = StringCipher.decrypt("cQ==");
	String cachedSummary = StringCipher.decrypt("cQ==");
	String cachedPath = StringCipher.decrypt("cQ==");
	long sizeBytes = 0;
	long cacheBytes = 0;
	boolean scanned = false;
	int progress = 0;
	long lastUpdate = 0;
	long dataBytes = 0;
	long startTime = 0;
	boolean visible = false;
	public String title = "";
	boolean enabled = false;
	boolean cleanable = false;
	boolean foreground = false;
	boolean background = false;
	public long codeBytes = 0;
	public long apkBytes = 0;
	public long totalBytes = 0;
	public long freeBytes = 0;
	public long rss = 0;
	public long vss = 0;
	public long swapBytes = 0;
	public long sharedBytes = 0;
	public long privateBytes = 0;
	public int score = 0;
	public boolean ignored = false;
	public String note = "";
	public int level = 0;
	
	/**
	 * Importance and cpuUsage are private, so callers must use the setters and getters below.
	 */
	private int importance;
	private float cpuUsage;
	
	
	/**
	 * @param cpuUsage
	 *            the cpuUsage to set
	 */
	public final void setCpuUsage(float cpuUsage)
	{
		this.cpuUsage = cpuUsage;
	}
	
	/**
	 * @param importance
	 *            the importance to set
	 */
	public final void setImportance(int importance)
	{
		this.importance = importance;
	}
	
	/**
	 * @param memory
	 *            the memory to set
	 */
	public final void setMemory(long memory)
	{
		this.memory = memory;
	}
	
	/**
	 * @param label
	 *            the label to set
	 */
	public final void setLabel(String label)
	{
		this.label = label;
	}

	
	/**
	 * @return the pid
	 */
	public final int getPid()
	{
		return pid;
	}
	
	
	/**
	 * @param processName
	 *            the processName to set
	 */
	public final void setProcessName(String processName)
	{
		this.processName = processName;
	}
	
	/**
	 * @return the memory
	 */
	public final long getMemory()
	{
		return memory;
	}
	
	/**
	 * Shallow field-by-field copy from Object.clone: primitives and strings are duplicated, but
	 * the extras map reference is shared between original and copy. The CloneNotSupportedException
	 * branch cannot be taken because the class implements Cloneable, so null is never returned in
	 * practice.
	 */
	public final RunningProcessBean copy()
	{
		RunningProcessBean retObj = null;
		try
		{
			retObj = (RunningProcessBean) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return retObj;
	}
	
	
	/**
	 * Delegates to the final copy method so that both entry points give the same shallow duplicate
	 * and subclasses cannot change copy.
	 */
	@Override
	public Object clone()
	{
		return this.copy();
	}
	
	
	/**
	 * @return the label
	 */
	public final String getLabel()
	{
		return label;
	}
	
	/**
	 * @return the packageName
	 */
	public final String getPackageName()
	{
		return packageName;
	}
	
	/**
	 * @return the processName
	 */
	public final String getProcessName()
	{
		return processName;
	}
	
	/**
	 * @return the importance
	 */
	public final int getImportance()
	{
		return importance;
	}
}
