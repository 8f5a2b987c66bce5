/*
 * Serializable holder for one leftover-file entry of an app: a display label, a size counter
 * starting at 0, the owning package name and a filesystem path.
 */
package com.app.auto.mobile.booster.commfg.util;

import java.io.Serializable;

public final class AppResidual implements Serializable 
{
	   public String label;
	   public int size = 0;
	   public String packageName;
	   public String path;
}
