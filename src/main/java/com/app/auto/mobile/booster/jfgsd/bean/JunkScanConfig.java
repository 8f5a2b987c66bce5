/*
 * Serializable set of scan options for one path. The constructor sets defaults for seven of the
 * flags, and the other flags stay false and excludes stays null until a caller assigns them.
 */
package com.app.auto.mobile.booster.jfgsd.bean;

import java.io.Serializable;
import java.util.ArrayList;

public final class JunkScanConfig implements Serializable {
	public String name;
	public String path;
	public boolean recursive;
	public ArrayList excludes;
	public boolean zs;
	public boolean hide;
	public boolean xt;
	public boolean bir;
	public boolean qb;
	public boolean ks;
	public boolean sl;
	public boolean showSystem;
	public boolean deepScan;
	public boolean includeApps;
	public boolean removeEmpty;
	public boolean skipSymlinks;

	public JunkScanConfig() {
		zs = true;
		hide = false;
		xt = true;
		bir = false;
		qb = true;
		ks = false;
		sl = false;
	}
}
