/*
 * An abstract loaded ad that holds its placement key, raw content and load and show timestamps. It
 * renders itself through a subclass-made renderer: inflate first, then bind the content. A show
 * time of 0 means never shown, and the shared comparator sorts those first.
 */
package com.app.auto.autoads.igeil.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Comparator;

public abstract class AdItem {

    /**
     * Ascending by show time, so unshown ads (0) come first and the earliest-shown of the rest
     * follows.
     */
    public static final Comparator<AdItem> COMPARATOR = new Comparator<AdItem>() {
        @Override
        public int compare(AdItem lhs, AdItem rhs) {
            return lhs.getShowTime() == rhs.getShowTime() ? 0 : (lhs.getShowTime() > rhs.getShowTime() ? 1 : -1);
        }
    };

    protected long loadTime;
    protected long showTime;
    protected Object content;
    protected int position;
    protected AdKey placement;

    public AdItem(AdKey placement) {
        this.placement = placement;
    }

    /**
     * Adds the bound view to fill the parent. If another child was already present, it cross-fades
     * the old one out and the new one in over one second, and at the end removes every child
     * except the last. It returns the parent, not the ad view. A null bound view leaves the parent
     * unchanged.
     */
    public View showIn(int position, final ViewGroup parent) {
        AdRenderer renderer = prepare(parent.getContext(), position);
        renderer.inflate(parent);
        final View view = renderer.bind(content);
        if (view != null) {
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int count = parent.getChildCount();
            if (count > 1) {
                final View previous = parent.getChildAt(count - 2);
                if (previous != view) {
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            previous.setAlpha(1 - value);
                            view.setAlpha(value);
                        }
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            while (parent.getChildCount() > 1) {
                                parent.removeViewAt(0);
                            }
                        }
                    });
                    valueAnimator.setDuration(1000);
                    valueAnimator.start();
                }
            }
        }
        return parent;
    }

    protected abstract AdRenderer createRenderer(Context context);

    /**
     * Records the position before the renderer is made, so the ad carries the position that
     * AdManager later uses to find its listeners.
     */
    public AdRenderer prepare(Context context, int position) {
        setPosition(position);
        return createRenderer(context);
    }

    /**
     * Inflates with no parent and returns whatever bind produces, for callers that attach the
     * result themselves.
     */
    public Object render(int position, Context context) {
        AdRenderer renderer = prepare(context, position);
        renderer.inflate(null);
        return renderer.bind(content);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public boolean canShow() {
        return false;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public boolean isNotShown() {
        return showTime == 0;
    }

    public AdKey getPlacement() {
        return placement;
    }

    public long getShowTime() {
        return showTime;
    }

    public int getPosition() {
        return position;
    }


}
