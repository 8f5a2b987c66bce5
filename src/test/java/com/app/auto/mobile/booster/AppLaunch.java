/*
 * Walks the launch chain for at most five screens. Each step advances simulated time by two
 * seconds, prints the visible text of the current activity, then builds the activity it started
 * next. The walk stops early when nothing was started or the intent names no component.
 */
package com.app.auto.mobile.booster;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the manifest's Application (Robolectric creates it and runs its onCreate
 * before this method), then the launcher activity, following where it goes; prints the visible text of the
 * screen it ends on. Run with: mvn -q test -Dtest=AppLaunch
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {
    @Test
    public void launch() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName() + " created");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs create, start and resume and makes the activity visible, so its window has a
        // real view tree to print.
        Activity activity = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        for (int step = 0; step < 5; step++) {
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            System.out.println("On " + activity.getClass().getSimpleName() + ":");
            print(activity.getWindow().getDecorView(), "  ");
            // getNextStartedActivity takes the earliest recorded start that has not been read yet.
            // Only that one is followed, even if the activity started several.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            System.out.println("-> goes to " + next.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(next), next);
            // The previous activity is not paused or destroyed, so it stays in its resumed state
            // during the rest of the walk.
            activity = controller.setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A component whose class cannot be loaded fails the test instead of ending the walk
            // quietly.
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE hides its whole subtree, so its children are never visited.
        // Every level uses the same indent, so the listing is flat.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
