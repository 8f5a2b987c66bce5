/*
 * Backs the running-process list of AutoBoostActivity and binds each RunningProcessBean to a
 * recycled row whose child views are held in a ViewHolder. Tapping a row's check area flips the
 * bean's selected flag, posts a checked or unchecked event on the default EventBus, redraws the
 * list and asks the activity to recompute total memory. The adapter also maps each bean to the row
 * currently showing it, so callers can get a visible row by position.
 */
package com.app.auto.mobile.booster.boost;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;
import com.app.auto.mobile.booster.commfg.event.ProcessUnchecked;
import com.app.auto.mobile.booster.commfg.event.ProcessChecked;
import com.app.auto.mobile.booster.commfg.util.FileSizeFormat;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ProcessAdapter extends BaseAdapter {
    final AutoBoostActivity activity;
    private final Context context;
    /**
     * Each row view maps to at most one bean, so a recycled row never stays linked to a bean it no
     * longer shows.
     */
    ArrayMap<RunningProcessBean, View> viewsByProcess = new ArrayMap<>();
    /**
     * Raw list, cast to RunningProcessBean on access. A null list counts as empty in getCount, but
     * getProcess indexes a non-null list directly and throws for an out-of-range position.
     */
    private List processes;

    public ProcessAdapter(AutoBoostActivity activity, Context context, List processes) {
        this.activity = activity;
        this.context = context;
        this.processes = processes;
    }

    public RunningProcessBean getProcess(int position) {
        return this.processes == null ? null : (RunningProcessBean) this.processes.get(position);
    }

    public View getViewForProcess(int position) {
        // Returns null when the bean at that position has no bound row, for example after its row
        // was reused for another bean.
        return this.viewsByProcess.get(getProcess(position));
    }

    public int getCount() {
        return this.processes == null ? 0 : this.processes.size();
    }

    public Object getItem(int position) {
        return getProcess(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View contentView, ViewGroup parent) {
        final ViewHolder holder;
        RunningProcessBean process = getProcess(position);
        // With no recycled view, a row is inflated and its child views are cached in a ViewHolder
        // tag, so later binds skip findViewById.
        if (contentView == null) {
            contentView = ((LayoutInflater) this.context
                    .getSystemService(StringCipher.decrypt("")))
                    .inflate(R.layout.task_list_item_layout, parent,
                            false);
            holder = new ViewHolder(this);
            holder.iconView = contentView
                    .findViewById(R.id.process_icon);
            holder.checkView = contentView
                    .findViewById(R.id.item_cb);
            holder.nameView = contentView
                    .findViewById(R.id.tv_processname);
            holder.memView = contentView.findViewById(R.id.tv_mem);
            holder.frontView = contentView.findViewById(R.id.front);
            holder.checkLayout = contentView
                    .findViewById(R.id.check_layout);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        // Every property is set on each bind, because a recycled row still carries the previous
        // bean's state.
        holder.frontView.setBackgroundColor(this.context
                .getResources().getColor(
                        R.color.backgorund_second_level_color));

        // The bean stored on the check area lets CheckListener find which process was tapped; each
        // bind attaches a new listener.
        holder.checkLayout.setTag(process);
        holder.checkLayout
                .setOnClickListener(new CheckListener(this));
        holder.checkView
                .setBackgroundResource(process.selected ? R.drawable.checked
                        : R.drawable.unchecked);

        // Selected rows are grey; unselected rows use the bean's getImportance value directly as
        // the text color.
        if (process.selected) {

            holder.nameView.setTextColor(this.context.getResources()
                    .getColor(R.color.textgray));
            holder.memView.setTextColor(this.context.getResources()
                    .getColor(R.color.textgray));

        } else {
            holder.nameView.setTextColor(process
                    .getImportance());
            holder.memView.setTextColor(process
                    .getImportance());

        }

        // Ignored entries appear as clipboard, with a fixed label, the clipboard icon and the
        // character count of note formatted by FileSizeFormat.
        if (process.ignored) {
            holder.nameView
                    .setText(R.string.clipboard);
            holder.memView.setText(FileSizeFormat
                    .formatWithUnit(process.note.length()));
        } else {
            holder.nameView.setText(process
                    .getPackageName());
            holder.memView.setText(process.getLabel());
        }

        if (process.ignored) {
            holder.iconView.setImageResource(
                    R.drawable.clipboard);
        } else {
            holder.iconView.setImageDrawable(this.activity
                    .getAppIcon(process.processName));
        }

        // Removing by value first keeps the map one-to-one; the put then also replaces any older
        // row stored for this bean.
        this.viewsByProcess.values().remove(contentView);
        this.viewsByProcess.put(process, contentView);
        // A second, keyed tag also links the row to its bean, separate from the ViewHolder tag;
        // setTag with a key requires a resource id, so a string resource id is used.
        contentView.setTag(R.string.abc_action_bar_home_description,
                process);
        return contentView;
    }

    final class CheckListener implements View.OnClickListener {
        final ProcessAdapter adapter;

        CheckListener(ProcessAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        public final void onClick(View view) {
            RunningProcessBean process = (RunningProcessBean) view.getTag();
            // The flag is flipped before posting, so the event matches the new state. For example,
            // an unselected bean becomes selected and ProcessChecked is posted with its process
            // name.
            process.selected = !process.selected;
            if (process.selected) {
                EventBus.getDefault().post(new ProcessChecked(process.getProcessName()));
            } else {
                EventBus.getDefault().post(new ProcessUnchecked(process.getProcessName()));
            }

            // The list is redrawn first so checkboxes and colors show the new state; then the
            // activity recomputes the memory total.
            this.adapter.notifyDataSetChanged();
            this.adapter.activity.computeTotalMemory();
        }
    }
}
