/*
 * Container that keeps every child in children and, while enabled, a mirror of them in
 * visibleChildren. close empties the mirror and stops mirroring; restore turns mirroring back on
 * and copies all children in.
 */
package com.app.auto.mobile.booster.junk.model;

import java.util.ArrayList;
import java.util.List;

public class JunkGroup extends BaseJunk {
    public List<BaseJunk> children;
    protected List visibleChildren;
    public boolean enabled = true;

	public JunkGroup() {
	    children = new ArrayList();
	    visibleChildren = new ArrayList();
    }

	public void addChild(final BaseJunk item) {
	    children.add(item);
	    if (enabled) {
	        visibleChildren.add(item);
	    }
    }

	/**
	 * position indexes both lists, so it relies on visibleChildren matching children while
	 * enabled.
	 */
	public void addChildAt(final BaseJunk item, final int position) {
	    children.add(position, item);
        if (enabled) {
            visibleChildren.add(position, item);
        }
    }

	public void clear() {
	    children.clear();
        if (enabled) {
            visibleChildren.clear();
        }
    }

	public List getVisibleChildren() {
		return visibleChildren;
	}

	public void close() {
        enabled = false;
        visibleChildren.clear();
    }

	public List<BaseJunk> getChildren() {
		return children;
	}

	/**
	 * Appends every child, so it belongs after close; calling it while already enabled would list
	 * each child twice.
	 */
	public void restore() {
        enabled = true;
        visibleChildren.addAll(children);
    }

}
