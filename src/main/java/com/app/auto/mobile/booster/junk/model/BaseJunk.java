/*
 * Common node holding an untyped payload plus selected and count fields; JunkCategory casts the
 * payload to the type it expects for each node.
 */
package com.app.auto.mobile.booster.junk.model;

import java.io.Serializable;

public class BaseJunk implements Serializable {
	Object payload;
	public boolean selected = false;
	public int count = 0;

	public Object getPayload() {
		return payload;
	}

	public void setPayload(final Object payload) {
		this.payload = payload;
	}

	public void setSelected(final boolean selected) {
		this.selected = selected;
	}
}
