/*
 * Plays the junk-cleaning animation, then hands off to AutoCleanFinishActivity. The cleaned size
 * and junk type come from the launching intent. onCreate starts three animators together: a
 * side-to-side shake of the dustbin image, a background color fade, and a countdown of the size
 * text to zero. The end of the shake opens the finish page. Ad slot 29 is loaded in onCreate,
 * shown in onResume and released in onDestroy.
 */
package com.app.auto.mobile.booster.jfgsd;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.auto.autoads.igeil.service.AdCacheService;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.BaseActivity;
import com.app.auto.mobile.booster.main.AutoApplication;

/**
 * 垃圾清理中页
 */
public class AutoCleaningActivity extends BaseActivity {
    /**
     * Resolved once, when the class loads, through the application context, so AutoApplication
     * must already hold a context by then.
     */
    private static final int mainColor = AutoApplication.getContext().getResources().getColor(R.color.main_color);
    private static final int scanBgColor = AutoApplication.getContext().getResources().getColor(R.color.scan_bg);
    /**
     * The shake plays repeatCount + 1 passes of 2000 ms each, while the other two animators last
     * 2000 ms times repeatCount.
     */
    private int repeatCount = 3;
    private TextView sizeText;
    private int cleanedSize;
    private String junkType;
    private ViewGroup adContainer;
    private ObjectAnimator shakeAnimator;
    private ValueAnimator backgroundAnimator;
    private ValueAnimator countAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AdCacheService.loadAd(29);
        setContentView(R.layout.activity_junk_cleaning);
        adContainer = (ViewGroup) findViewById(R.id.adbanner_container);
        sizeText = (TextView) findViewById(R.id.junk_cleaning_size);
        cleanedSize = getIntent().getIntExtra(StringCipher.decrypt(""), 0);
        junkType = getIntent().getStringExtra(StringCipher.decrypt(""));
        // A small cleaned size of one particular junk type shortens the run. With a count of 1,
        // the shake lasts 4000 ms and the countdown 2000 ms, against 8000 ms and 6000 ms with the
        // default of 3.
        if (cleanedSize < 50 && junkType.equals(StringCipher.decrypt(""))) {
            repeatCount = 1;
        }
        // repeatCount must be settled before these three calls, because each animator reads it.
        shakeView();
        animateBackground();
        countDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel because cancel also reports the animation's end,
        // which would otherwise open the finish page from a destroyed activity.
        shakeAnimator.removeAllListeners();
        shakeAnimator.cancel();
        backgroundAnimator.cancel();
        countAnimator.cancel();
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AdCacheService.release(29);
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AdCacheService.showAdIn(29, adContainer);
    }

    private void shakeView() {
        ImageView dustbin = (ImageView) findViewById(R.id.junk_cleaning_collection);
        float originX = dustbin.getX();
        String progressName = StringCipher.decrypt("");
        // The keyframes move the image 300 px left, back, 300 px right and back, starting and
        // ending at the x read above.
        ObjectAnimator animator = ObjectAnimator.ofFloat(dustbin, progressName, originX, originX - 300, originX, originX + 300, originX);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(ValueAnimator.RESTART);
        shakeAnimator = animator;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                openFinishPage();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();

    }

    private void animateBackground() {
        // ArgbEvaluator blends the two integers as ARGB colors, channel by channel, from the scan
        // background to the main color.
        ValueAnimator animator = ObjectAnimator.ofInt(findViewById(R.id.rl_junkcleaning), StringCipher.decrypt(""), scanBgColor, mainColor);
        animator.setDuration(2000 * repeatCount);
        animator.setEvaluator(new ArgbEvaluator());
        backgroundAnimator = animator;
        animator.start();
    }

    private void countDown() {
        // Counts from the cleaned size down to 0. For example, 120 over 6000 ms drops by about 20
        // each second.
        ValueAnimator animator = ValueAnimator.ofInt(cleanedSize, 0);
        animator.setDuration(2000 * repeatCount);
        countAnimator = animator;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (Integer) animation.getAnimatedValue();
                sizeText.setText(progress + "");
            }
        });
        animator.start();
    }

    private void openFinishPage() {
        Intent intent = new Intent(this, AutoCleanFinishActivity.class);
        // The value is the size number followed directly by the junk type text; a size of 120 and
        // a type string T give "120T".
        intent.putExtra(StringCipher.decrypt(""), cleanedSize + junkType);
        intent.putExtra(StringCipher.decrypt(""), AutoJunkCleanActivity.class.getSimpleName());
        intent.putExtra(StringCipher.decrypt(""), false);
        // Forwards a boolean from the launching intent, defaulting to false when it is absent.
        intent.putExtra(StringCipher.decrypt(""), getIntent().getBooleanExtra(StringCipher.decrypt(""), false));
        startActivity(intent);
        // Finishing removes this page from the back stack, so pressing Back on the result page
        // does not replay the animation.
        finish();
    }


}
