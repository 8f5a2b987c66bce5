/*
 * A Serializable record of one junk entry from a scan. It holds the category, size, grouping key,
 * labels, selection flags and several key and path sets. The constructor sets defaults and seeds
 * entries with one FileEntry built from the title and unique key, checked and carrying the given
 * icon. Fields are public: UiHandler and JunkListAdapter read category, locked, recursive,
 * checked, title, size and the keys directly.
 */
package com.app.auto.mobile.booster.junk.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class JunkItem implements Serializable {
    public int category;
    public int order;
    public Bitmap image;
    public long size;
    public boolean recursive;
    public String title;
    public String uniqueKey;
    public Drawable icon;

    public String groupKey;
    public String packageName;
    public boolean checked;
    public int depth;
    public int priority;
    public String summary;
    public int kind;
    public boolean expanded;
    public String extraInfo;
    public Set excludedKeys;
	public Set keepKeys;
	public Set pathsToKeep;
	public Set ignoredPaths;
	public List<RunningProcessBean> runningProcesses;
	public boolean autoSelected;
	public List entries;
	public boolean locked;
	public Set extraPaths;
	public boolean selectable;

    /**
     * 判断两项是否属于同一分组（groupKey 相同）
     */
    public final boolean matchesGroup(final JunkItem item) {
        // This item's groupKey must not be null. A null groupKey on the argument makes equals
        // return false.
        return this.groupKey.equals(item.groupKey);
    }

    public JunkItem(int category, Bitmap image, long size, String groupKey, int order, boolean recursive, String title, String packageName, String uniqueKey, Bitmap icon) {
	    priority = 1;
	    summary = "";
	    kind = 0;
	    expanded = false;
	    extraInfo = "";
	    autoSelected = false;
	    locked = false;
	    this.category = category;
	    this.image = image;
	    this.size = size;
	    this.groupKey = groupKey;
	    this.order = order;
	    this.recursive = recursive;
	    this.title = title;
	    this.packageName = packageName;
	    checked = false;
	    depth = 0;
	    this.uniqueKey = uniqueKey;
	    // A raw list of FileEntry objects; the first one is always the entry built below.
	    entries = new ArrayList();

	    FileEntry entry;
        entry = new FileEntry();
        
        entry.icon = icon;
        entry.checked = true;
        // The entry's path is the title. Its key is the unique key, which is assigned above, so
        // the entry gets the value passed in.
        entry.path = title;
        entry.key = this.uniqueKey;
        entries.add(entry);
    }

    @Override
    public String toString() {
        return StringCipher.decrypt("") + groupKey
                + StringCipher.decrypt("") + packageName + StringCipher.decrypt("")
                + title + StringCipher.decrypt("") + uniqueKey
                + StringCipher.decrypt("") + category + StringCipher.decrypt("")
                + size + StringCipher.decrypt("");
    }
}
