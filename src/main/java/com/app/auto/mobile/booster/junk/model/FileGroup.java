/*
 * ChildGroup whose addFile accepts only FileEntry objects before delegating to addItem.
 */
package com.app.auto.mobile.booster.junk.model;

import java.io.Serializable;

public final class FileGroup extends ChildGroup implements Serializable {
	public final void addFile(final FileEntry item) {
		super.addItem(item);
	}
}
