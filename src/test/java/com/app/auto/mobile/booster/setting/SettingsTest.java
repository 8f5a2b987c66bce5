/*
 * Robolectric tests open the settings and about screens and read the results back through
 * SettingsStore and AdSwitchChecker. The first test registers itself on the default EventBus, so
 * onEvent records the flag of each Toggle event. It then clicks switches and checks both that flag
 * and the stored settings. The second test saves a config string and checks that it wins over a
 * user switch. The third reads the version text.
 */
package com.app.auto.mobile.booster.setting;

import android.content.Context;
import android.widget.TextView;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.TestApplication;
import com.app.auto.mobile.booster.commfg.event.Toggle;
import com.app.auto.mobile.booster.main.AdSwitchChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SettingsTest {
    /**
     * Stays null until a Toggle event arrives, so the equality checks fail when a click posts no
     * event.
     */
    private Boolean toggled;

    /**
     * EventBus's default posting mode runs this on the posting thread, so a Toggle posted during a
     * click is recorded before the next assertion.
     */
    @Subscribe
    public void onEvent(Toggle toggle) {
        toggled = toggle.getEnabled();
    }

    @Test
    public void eachSwitchStoresItsStateWhereItsFeatureReadsIt() {
        Context context = RuntimeEnvironment.getApplication();
        AutoSettingActivity activity = Robolectric.buildActivity(AutoSettingActivity.class).setup().get();
        // Registering after setup() leaves out any event posted while the activity is being
        // created.
        EventBus.getDefault().register(this);

        // The assertions expect every switch to start off in a fresh test, so one click turns each
        // one on.
        activity.findViewById(R.id.img_notification_off_on).performClick();
        assertEquals(Boolean.TRUE, toggled);
        assertTrue(SettingsStore.isNotificationToggleEnabled(context));
        assertTrue(AdSwitchChecker.isResultAdEnabled(context));

        activity.findViewById(R.id.img_unlock_off_on).performClick();
        assertTrue(AdSwitchChecker.isJunkAdEnabled(context));

        activity.findViewById(R.id.f1_appclean_img_off_on).performClick();
        assertTrue(SettingsStore.isApkCleanTipEnabled(context));
        assertTrue(SettingsStore.isApkCleanTipEnabled(context));

        activity.findViewById(R.id.img_off_on).performClick();
        assertTrue(SettingsStore.isLockScreenEnabled(context));

        // A second click on the same switch turns it off again and must post a false Toggle.
        activity.findViewById(R.id.img_notification_off_on).performClick();
        assertEquals(Boolean.FALSE, toggled);
        assertFalse(AdSwitchChecker.isResultAdEnabled(context));
        // The default bus is a process-wide singleton, so this stops later tests from calling into
        // this object.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void remoteModeOverridesTheUserSwitch() {
        Context context = RuntimeEnvironment.getApplication();
        // The unlock switch is turned on first, so a false junk-ad result shows that the saved
        // config overrides the user's choice.
        SettingsStore.setUnlockEnabled(context, true);
        SettingsStore.saveConfig(context, "{\"unlock\": \"0\", \"shortcut\": \"1\", \"finish_ad\": \"1\", \"interstitial_mode\": 1}");
        assertFalse(AdSwitchChecker.isJunkAdEnabled(context));
        assertTrue(AdSwitchChecker.isBoostAdEnabled(context));
        assertTrue(AdSwitchChecker.isFinishAdEnabled(context));
        assertTrue(AdSwitchChecker.isSplashAdEnabled(context));
        // The test expects an interstitial_mode of 1 to come back as result-ad mode 2.
        assertEquals(2, AdSwitchChecker.getResultAdMode(context));
    }

    @Test
    public void aboutShowsTheVersion() {
        AutoAboutActivity activity = Robolectric.buildActivity(AutoAboutActivity.class).setup().get();
        // This passes only while the app under test has version name 1.0.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());
    }
}
