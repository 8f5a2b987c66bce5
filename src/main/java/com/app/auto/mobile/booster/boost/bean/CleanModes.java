/*
 * Defines two integer constants that name the simple and full clean modes.
 */
package com.app.auto.mobile.booster.boost.bean;

import java.io.Serializable;

/**
 * Class to define CleanModes.
 */

public class CleanModes implements Serializable {
	public static final int MODE_SIMPLE = 1;
	public static final int MODE_FULL = 2;
	private static final int[] MODES = {MODE_SIMPLE, MODE_FULL};
	
}
