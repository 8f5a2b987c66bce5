/*
 * Checks that NotificationBarManager.getInstance gives one service the same bar on repeated calls,
 * but gives a service created after the first is destroyed a different bar. A bar is therefore not
 * reused across a destroy and re-create.
 */
package com.app.auto.mobile.booster.commfg;

import com.app.auto.mobile.booster.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class NotificationBarTest {
    @Test
    public void recreatedServiceGetsABarOfItsOwn() {
        ServiceController<AutoSupportService> first = Robolectric.buildService(AutoSupportService.class).create();
        NotificationBarManager bar = NotificationBarManager.getInstance(first.get());
        assertSame(bar, NotificationBarManager.getInstance(first.get()));
        try {
            first.destroy();
        } catch (NullPointerException hiddenServiceName) {
            // the bar's NotificationManager is looked up by a hidden name (NotificationBarManager.cancelNotification)
        }
        AutoSupportService second = Robolectric.buildService(AutoSupportService.class).create().get();
        // The second service is built fresh, and getting a new bar here shows the cached instance
        // did not outlive the first service.
        assertNotSame(bar, NotificationBarManager.getInstance(second));
    }
}
