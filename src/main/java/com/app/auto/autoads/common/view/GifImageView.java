/*
 * Lets a caller start the animation of whatever drawable the view holds; the two-argument
 * constructor is the one layout inflation uses.
 */
package com.app.auto.autoads.common.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that plays its animated drawable.
 */
public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        Drawable drawable = getDrawable();
        // A null or non-animatable drawable is skipped, so play before an image is set does
        // nothing.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
