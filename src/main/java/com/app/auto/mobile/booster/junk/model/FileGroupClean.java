/*
 * Wraps a FileGroup read through getGroup; nothing here sets it, so it stays null.
 */
package com.app.auto.mobile.booster.junk.model;

public final class FileGroupClean {
	private FileGroup group;

	public final FileGroup getGroup() {
		return group;
	}
}
