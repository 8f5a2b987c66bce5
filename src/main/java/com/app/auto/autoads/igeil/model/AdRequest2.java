package com.app.auto.autoads.igeil.model;

import android.content.Context;

import com.app.auto.mobile.booster.commfg.util.FormatUtils;

public abstract class AdRequest2 {

    protected int position;

    protected AdKey placement;

    public AdRequest2(AdKey placement) {
        this.placement = placement;
    }

    public int getPosition() {
        return position;
    }

    public void load(final Context context, final AdListener2 listener) {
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

    public abstract void doLoad(Context context, AdListener2 listener);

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
