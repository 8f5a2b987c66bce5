package com.app.auto.mobile.booster.commfg.view;

import java.util.List;

/**
 * A pop-up menu's items.
 */
public class PopMenu {
    public List items;

    public PopMenu(List items) {
        this.items = items;
    }
}
