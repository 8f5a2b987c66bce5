/*
 * Checks that AutoApkChangeReceiver starts AutoSupportService on a package-added broadcast only
 * while the clean-tip setting is on and the saved config does not block it. Robolectric records
 * started services instead of running them, so each step reads the next recorded start and expects
 * none, then one, then none.
 */
package com.app.auto.mobile.booster.outer;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.mobile.booster.TestApplication;
import com.app.auto.mobile.booster.commfg.AutoSupportService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ApkChangeGateTest {
    @Test
    public void packageChangeWakesTheAppOnlyWhenCleanAfterInstallIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears starts left over from application startup, so only the receiver's starts are
        // seen.
        shadowOf(app).clearStartedServices();
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));

        new AutoApkChangeReceiver().onReceive(app, added);
        assertNull(shadowOf(app).getNextStartedService());

        SettingsStore.setApkCleanTipEnabled(app, true);
        new AutoApkChangeReceiver().onReceive(app, added);
        assertEquals(AutoSupportService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Saving a config with apk_clean as 0 blocks the start even though the local setting is
        // still on.
        SettingsStore.saveConfig(app, "{\"apk_clean\": \"0\"}");
        new AutoApkChangeReceiver().onReceive(app, added);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
