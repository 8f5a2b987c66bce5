/*
 * Backs a list view with an internal list of AppInfo rows that callers fill with clear, addApps
 * and removeApp. None of these calls notifyDataSetChanged, so callers must do that after a change.
 * getView reuses a recycled row when one is given and fills in the icon, the label and a
 * human-readable size.
 */
package com.app.auto.mobile.booster.softwaremanager;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.auto.mobile.booster.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app manager's list: each installed app with its icon, name and size.
 */
public class AppListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppInfo> apps = new ArrayList<>();

    public AppListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        apps.clear();
    }

    public void addApps(List<AppInfo> list) {
        apps.addAll(list);
    }

    public void removeApp(String packageName) {
        removeApp(apps, packageName);
    }

    /**
     * Removes every entry with the package name, not just the first, through the iterator so the
     * list can shrink inside the loop. A null packageName matches nothing.
     */
    static void removeApp(List<AppInfo> list, String packageName) {
        for (Iterator<AppInfo> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getPackageName().equals(packageName)) {
                it.remove();
            }
        }
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public AppInfo getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they shift when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false);
        AppInfo app = apps.get(position);
        ((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(app.getIcon());
        ((TextView) row.findViewById(R.id.app_label)).setText(app.getLabel());
        ((TextView) row.findViewById(R.id.app_size)).setText(Formatter.formatFileSize(context, app.getSize()));
        return row;
    }
}
