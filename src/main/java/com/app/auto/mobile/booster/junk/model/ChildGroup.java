/*
 * Group of child items kept in items; visibleItems receives each added item only while collectAll
 * is true, and the constructor sets it to false.
 */
package com.app.auto.mobile.booster.junk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChildGroup extends BaseJunk implements Serializable {
	List items;
	List visibleItems;
	boolean collectAll;

	public ChildGroup() {
		this.items = new ArrayList();
		this.visibleItems = new ArrayList();
		this.collectAll = false;
	}

	public List getItems() {
		return items;
	}

	public void addItem(final Object item) {
		this.items.add(item);
		if(this.collectAll) {
			this.visibleItems.add(item);
		}
	}
}
