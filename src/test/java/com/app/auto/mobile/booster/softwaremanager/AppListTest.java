/*
 * This Robolectric test fills an AppListAdapter with AppInfo items and checks that a row shows its
 * app's label. It also removes a package from both the adapter and the source list, then checks
 * the package stays gone after the adapter is cleared and refilled from that list.
 */
package com.app.auto.mobile.booster.softwaremanager;

import android.widget.TextView;

import com.app.auto.mobile.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppListTest {
    /**
     * Only the package, label and size are set; the sizes 2048 and 0 cover a nonzero size and a
     * zero size.
     */
    private static AppInfo app(String packageName, String label, long size) {
        AppInfo info = new AppInfo();
        info.setPackageName(packageName);
        info.setLabel(label);
        info.setSize(size);
        return info;
    }

    @Test
    public void tabsListTheirAppsAndARemovedAppStaysRemoved() {
        List<AppInfo> userApps = new ArrayList<>();
        userApps.add(app("com.a", "A", 2048));
        userApps.add(app("com.b", "B", 0));
        AppListAdapter adapter = new AppListAdapter(RuntimeEnvironment.getApplication());
        adapter.addApps(userApps);
        assertEquals("A", ((TextView) adapter.getView(0, null, null).findViewById(R.id.app_label)).getText().toString());

        adapter.removeApp("com.a");
        // If the package were not removed from the source list here, the refill at 124 would bring
        // com.a back and the count would be 2.
        AppListAdapter.removeApp(userApps, "com.a");
        assertEquals(1, adapter.getCount());

        adapter.clear();
        adapter.addApps(userApps);
        assertEquals(1, adapter.getCount());
        assertEquals("com.b", adapter.getItem(0).getPackageName());
    }
}
