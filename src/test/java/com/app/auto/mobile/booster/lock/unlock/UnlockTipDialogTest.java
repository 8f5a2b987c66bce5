/*
 * Builds an UnlockTipDialog through its Builder on a plain Application, so none of the app's own
 * startup runs. It checks that the positive button shows the given text and runs the given
 * listener when clicked, and that a cancel button exists.
 */
package com.app.auto.mobile.booster.lock.unlock;

import android.view.View;
import android.widget.Button;

import com.app.auto.mobile.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UnlockTipDialogTest {
    @Test
    public void tipDialogBuildsWithItsButtons() {
        final boolean[] clicked = {false};
        UnlockTipDialog dialog = new UnlockTipDialog.Builder(RuntimeEnvironment.getApplication())
                .setPositiveButton("Clean", new View.OnClickListener() {
                    public void onClick(View v) { clicked[0] = true; }
                }).create();
        // The dialog is never shown, so create itself is expected to have set up the content view
        // that findViewById searches.
        Button ok = dialog.findViewById(R.id.btn_ok);
        assertEquals("Clean", ok.getText().toString());
        ok.performClick();
        assertTrue(clicked[0]);
        assertTrue(dialog.findViewById(R.id.btn_cancel) instanceof Button);
    }
}
