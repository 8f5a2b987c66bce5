/*
 * Runs a one-tap cleanup from a shortcut. In onCreate it kills running processes before any UI is
 * shown and logs an analytics event tagged with the stored location. If the activity has an
 * intent, it then spins a view. When the animation ends it opens AutoStartActivity with the kill
 * result and the simple name of AutoQuickFinishActivity, then closes itself.
 */
package com.app.auto.mobile.booster.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.AutoQuickFinishActivity;
import com.app.auto.mobile.booster.commfg.BaseActivity;
import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;
import com.app.auto.mobile.booster.commfg.util.ProcessUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

public class AutoShortCutActivity extends BaseActivity {

    private static final String TAG4 = MainActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent external = getIntent();
        String processResult;
        List<RunningProcessBean> processes = ProcessUtil.getRunningProcesses(this);
        // The kill runs, and its result is captured, before the intent check, so it happens even
        // when the activity finishes without UI.
        processResult = ProcessUtil.killProcesses(processes, this);
        LocationInfoBean lb = new LocationInfoBean(this);
        String location = lb.getLocation();
        Map<String, String> prop = new HashMap<String, String>();
        prop.put(StringCipher.decrypt(""), location);
        MobclickAgent.onEvent(this, StringCipher.decrypt(""), prop);
        if (external != null) {
            // Passing 0 for both animations disables the transition into this screen.
            overridePendingTransition(0, 0);
            setContentView(R.layout.activity_shortcut);
            View view = findViewById(R.id.rotate_view);
            // Pivots at 0.5 of the view's own width and height, so it rotates around its center.
            Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // A repeat count of 2 means three passes of 500 ms each: 1.5 s and 1080 degrees in
            // total.
            animation.setRepeatCount(2);
            animation.setDuration(500);
            animation.setInterpolator(new LinearInterpolator());
            // Copied into a final local so that the anonymous listener can capture it.
            final String finalProcessResult = processResult;
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    final Intent internal = new Intent(AutoShortCutActivity.this, AutoStartActivity.class);
                    internal.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                    internal.putExtra(StringCipher.decrypt(""), finalProcessResult);
                    internal.putExtra(StringCipher.decrypt(""), AutoQuickFinishActivity.class.getSimpleName());
                    startActivity(internal);
                    // Finishing here keeps this screen out of the back stack once the next screen
                    // is open.
                    finish();
                }
            });
            view.startAnimation(animation);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once with no exit animation, and the key is still passed on to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

}
