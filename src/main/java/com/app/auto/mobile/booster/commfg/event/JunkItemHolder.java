/*
 * Wraps a single JunkItem so it can be passed around as one object.
 */
package com.app.auto.mobile.booster.commfg.event;

import com.app.auto.mobile.booster.junk.model.JunkItem;

public final class JunkItemHolder{

    public JunkItemHolder(JunkItem item){
        this.item=item;
    }

    /**
     * Field initializers run before the constructor body, so this null never overwrites the item
     * passed in.
     */
    private JunkItem item=null;

    public final JunkItem getItem(){
        return this.item;
    }
}
