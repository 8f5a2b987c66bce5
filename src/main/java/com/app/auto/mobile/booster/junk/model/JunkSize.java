/*
 * Wraps one public long that is set when the object is built and can be changed afterwards.
 */
package com.app.auto.mobile.booster.junk.model;

public class JunkSize {
	public long value;

	public JunkSize(long value) {
		this.value = value;
	}
}
