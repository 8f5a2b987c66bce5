/*
 * Base of a placement's loader. load calls the subclass's doLoad only when shouldLoad allows it,
 * and shouldLoad always allows it unless overridden. The position is set separately and is only
 * read back.
 */
package com.app.auto.autoads.igeil.model;

import android.content.Context;

import com.app.auto.mobile.booster.commfg.util.FormatUtils;

public abstract class AdLoader {

    protected int position;

    /**
     * Set by the constructor. isConfigured dereferences it, so it must not be null.
     */
    protected AdKey placement;

    public AdLoader(AdKey placement) {
        this.placement = placement;
    }

    public int getPosition() {
        return position;
    }

    public void load(final Context context, final AdLoadListener listener) {
        // When shouldLoad returns false, the listener gets no callback at all.
        if (shouldLoad()) {
            doLoad(context, listener);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public AdKey getPlacement() {
        return placement;
    }

    public abstract void doLoad(Context context, AdLoadListener listener);

    /**
     * @return whether the placement has a key
     */
    public boolean isConfigured() {
        return !FormatUtils.isEmpty(placement.getKey());
    }

    public long getExpireDuration() {
        return 0;
    }

    public boolean shouldLoad() {
        return true;
    }

}
