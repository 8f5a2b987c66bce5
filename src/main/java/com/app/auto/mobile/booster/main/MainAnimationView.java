/*
 * Animated home widget that stacks three centred images and pulses two of them around their
 * centres. Every constructor builds the layers and the animations, so the view is ready however it
 * is inflated. startAnimations restarts both pulses, and clearAnimation stops them. MainActivity
 * calls these on resume and on pause.
 */
package com.app.auto.mobile.booster.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.auto.mobile.booster.R;

public class MainAnimationView extends FrameLayout {

    private ImageView bgRangeView;
    private ImageView rangeView;
    private ImageView innerView;
    private ScaleAnimation outerAnimation;
    private ScaleAnimation innerAnimation;

    public MainAnimationView(Context context) {
        super(context);
        init();
    }

    public MainAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MainAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        addImageLayers();
        createAnimations();
    }

    /**
     * FrameLayout draws children in the order they are added, so the background ring is at the
     * bottom and the inner image on top.
     */
    private void addImageLayers() {
        bgRangeView = new ImageView(this.getContext());
        bgRangeView.setImageResource(R.drawable.main_bg_range);
        bgRangeView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        this.addView(bgRangeView, layoutParams);

        rangeView = new ImageView(this.getContext());
        rangeView.setScaleType(ImageView.ScaleType.CENTER);
        rangeView.setImageResource(R.drawable.main_range);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.CENTER;
        this.addView(rangeView, layoutParams1);

        // The inner image gets no animation and stays still while the two rings around it pulse.
        innerView = new ImageView(this.getContext());
        innerView.setScaleType(ImageView.ScaleType.CENTER);
        innerView.setImageResource(R.drawable.mainview_inner);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        this.addView(innerView, layoutParams2);
    }

    private void createAnimations() {
        // Pulse of the background ring
        outerAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The scale pivot is the view's own centre (0.5, 0.5). Reverse mode runs 3 s up and 3 s
        // back, and 1000 repeats mean 1001 runs, about 3003 s in total.
        outerAnimation.setInterpolator(new LinearInterpolator());
        outerAnimation.setRepeatCount(1000);
        outerAnimation.setRepeatMode(Animation.REVERSE);
        outerAnimation.setDuration(3000);

        // Pulse of the range ring
        innerAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // At 4 s per run the inner pulse lasts about 4004 s, and its period differs from the outer
        // one, so the two rings drift out of step.
        innerAnimation.setInterpolator(new LinearInterpolator());
        innerAnimation.setRepeatCount(1000);
        innerAnimation.setRepeatMode(Animation.REVERSE);
        innerAnimation.setDuration(4000);
    }

    /**
     * Clearing first makes each call restart both pulses from scale 1 instead of adding a second
     * animation.
     */
    public void startAnimations() {
        if (rangeView != null && bgRangeView != null) {
            rangeView.clearAnimation();
            rangeView.startAnimation(innerAnimation);

            bgRangeView.clearAnimation();
            bgRangeView.startAnimation(outerAnimation);
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (rangeView != null && bgRangeView != null) {
            rangeView.clearAnimation();
            bgRangeView.clearAnimation();
        }
    }
}
