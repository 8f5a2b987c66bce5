/*
 * Pairs a BaseJunk with an integer position. The item starts null and the position starts at 0,
 * and each changes only through its setter.
 */
package com.app.auto.mobile.booster.junk.model;

public final class JunkCursor {
	private BaseJunk item;
	private int position;

	public JunkCursor() {
		position = 0;
	}

	public final BaseJunk getItem() {
		return item;
	}

	public final void setPosition(final int position) {
		this.position = position;
	}

	public final void setItem(final BaseJunk item) {
		this.item = item;
	}

	public final int getPosition() {
		return position;
	}
}
