/*
 * Flattens grouped junk into one list for a sticky-header list. Every child of every category is a
 * row, and each row's header is its category. Positions map to groups by walking child counts in
 * order, so lookups are linear in the number of groups. Each row is a CheckBox bound to its
 * BaseJunk. Toggling a row writes the choice back to the junk and recomputes that group's flag in
 * selection. The adapter also records which view shows which JunkItem, for getItemView.
 */
package com.app.auto.mobile.booster.jfgsd;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.auto.mobile.booster.junk.model.BaseJunk;
import com.app.auto.mobile.booster.junk.model.JunkCategory;
import com.app.auto.mobile.booster.junk.model.JunkItem;
import com.app.auto.mobile.booster.junk.model.JunkStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The scan result: each junk group is a header, its items are rows that the user checks for cleaning.
 */
public class JunkListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final Activity activity;
    /**
     * Every entry must be a JunkCategory, because children casts to it.
     */
    private final ArrayList<BaseJunk> groups;
    /**
     * Maps each item to the row currently showing it, kept one entry per view as rows are
     * recycled.
     */
    private final Map<JunkItem, View> itemViews = new HashMap<>();
    /** Per group: whether all of it is chosen for cleaning. */
    public boolean[] selection;

    public JunkListAdapter(Activity activity, ArrayList<BaseJunk> groups) {
        this.activity = activity;
        this.groups = groups;
        // One flag per group, filled by the loop below before any row is shown.
        selection = new boolean[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            updateSelection(i);
        }
    }

    private List<BaseJunk> children(int group) {
        return ((JunkCategory) groups.get(group)).children;
    }

    /**
     * Example: with groups of 3 and 2 children, position 4 passes group 0 (4 >= 3, leaving 1) and
     * lands in group 1. A position past the last child gives -1.
     */
    private int groupOf(int position) {
        for (int i = 0; i < groups.size(); i++) {
            if (position < children(i).size()) return i;
            position -= children(i).size();
        }
        return -1;
    }

    private void updateSelection(int group) {
        // The group's own flag is included, so a group counts as all selected only when it and
        // every child are. An empty group keeps its own flag.
        boolean all = groups.get(group).selected;
        for (BaseJunk junk : children(group)) {
            all &= junk.selected;
        }
        selection[group] = all;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) count += children(i).size();
        return count;
    }

    @Override
    public BaseJunk getItem(int position) {
        int group = groupOf(position);
        // Subtracts the sizes of earlier groups to get the index inside the group: position 4
        // becomes 4 - 3 = 1 in group 1.
        for (int i = 0; i < group; i++) position -= children(i).size();
        return children(group).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Matches the payload by identity, not equals. Returns a boxed Boolean, so null can mean no
     * row holds the item.
     */
    public Boolean isItemSelected(JunkItem item) {
        for (int i = 0; i < groups.size(); i++) {
            for (BaseJunk junk : children(i)) {
                if (junk.getPayload() == item) return junk.selected;
            }
        }
        return null;
    }

    public View getItemView(JunkItem item) {
        return itemViews.get(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BaseJunk junk = getItem(position);
        final int group = groupOf(position);
        JunkItem item = (JunkItem) junk.getPayload();
        CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(activity);
        // A recycled row may still be mapped to the item it showed before. Removing it by value
        // first keeps one entry per view.
        itemViews.values().remove(row);
        itemViews.put(item, row);
        // Uses the first non-empty of title, package name and unique key.
        String label = !TextUtils.isEmpty(item.title) ? item.title
                : !TextUtils.isEmpty(item.packageName) ? item.packageName : item.uniqueKey;
        // The old listener is cleared before setChecked; otherwise restoring the state would fire
        // it and change the previous row's junk.
        row.setOnCheckedChangeListener(null);
        row.setText(label + "  " + Formatter.formatFileSize(activity, item.size));
        row.setChecked(junk.selected);
        row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                junk.setSelected(checked);
                // Only this group's flag is recomputed; the list is not refreshed here.
                updateSelection(group);
            }
        });
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        JunkCategory category = (JunkCategory) groups.get(groupOf(position));
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // The padding is in raw pixels, not dp.
        header.setPadding(16, 16, 16, 16);
        header.setBackgroundColor(0xFFE3F2FD);
        header.setTextColor(0xFF212121);
        // The stats payload's count is used as a string resource id, so it must name a string
        // resource.
        header.setText(activity.getString(((JunkStats) category.getPayload()).count) + "  "
                + Formatter.formatFileSize(activity, category.getTotalSize()));
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // Header ids are group indexes, so consecutive rows of one group share one sticky header.
        return groupOf(position);
    }
}
