/*
 * Holds one name set through setName; nothing here reads it back.
 */
package com.app.auto.mobile.booster.junk.model;

public final class DeletedFile {
	private String name;

	public final void setName(final String name) {
		this.name = name;
	}
}
