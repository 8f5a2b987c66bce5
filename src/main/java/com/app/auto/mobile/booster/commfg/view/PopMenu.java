/*
 * Puts its items in a ListView through PopMenuAdapter and wraps the list in a PopupWindow sized to
 * its content. The adapter counts and renders the public items list, so changes to that list show
 * once the adapter is notified.
 */
package com.app.auto.mobile.booster.commfg.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.auto.mobile.booster.boost.PopMenuAdapter;

import java.util.List;

/**
 * A pop-up menu listing its items, one pomenu_item row each.
 */
public class PopMenu {
    public List items;
    protected final PopupWindow window;

    public PopMenu(Context context, List items) {
        this.items = items;
        ListView list = new ListView(context);
        list.setAdapter(new PopMenuAdapter(this, context, items));
        // The last argument makes the window focusable, so it takes key input.
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
}
