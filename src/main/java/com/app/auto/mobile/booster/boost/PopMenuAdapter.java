/*
 * Feeds a PopMenu's ListView with one pomenu_item row per Option, showing the option's text.
 * Recycled rows keep their PopMenuHolder in the view tag. getCount and getItem read the owner's
 * items, while getView reads the list given to the constructor; PopMenu passes the same list to
 * both.
 */
package com.app.auto.mobile.booster.boost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.event.Option;
import com.app.auto.mobile.booster.commfg.view.PopMenu;
import com.app.auto.mobile.booster.commfg.view.PopMenuHolder;

import java.util.List;

public class PopMenuAdapter extends BaseAdapter {

    final PopMenu owner;
    private List items;
    private Context context;

    public PopMenuAdapter(PopMenu owner, Context context,
                         List items) {
        this.owner = owner;
        this.items = items;
        this.context = context;
    }

    public int getCount() {
        return this.owner.items.size();
    }

    public Object getItem(int position) {
        return this.owner.items.get(position);
    }

    public long getItemId(int position) {
        // The position is the id, so ids follow list order rather than the items.
        return position;
    }

    public View getView(int position, View contentView, ViewGroup parent) {
        PopMenuHolder viewHolder;
        // Every item must be an Option, or this cast throws.
        Option option = (Option) items.get(position);
        if (contentView == null) {
            // Only a new row is inflated and given a holder; a recycled row already carries one.
            contentView = ((LayoutInflater) context
                    .getSystemService(StringCipher.decrypt("")))
                    .inflate(R.layout.pomenu_item, null);
            viewHolder = new PopMenuHolder();
            contentView.setTag(viewHolder);
            viewHolder.textView = ((TextView) contentView
                    .findViewById(R.id.textView));
        } else {
            // Every recycled view came from this method, so its tag is a PopMenuHolder.
            viewHolder = (PopMenuHolder) contentView.getTag();
        }

        viewHolder.textView.setText(option.getText());
        return contentView;
    }
}
