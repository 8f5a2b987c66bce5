/*
 * Tests the junk scan and clean model under Robolectric. It covers how found items map to groups
 * and add up, how a file group counts each path once and sums past the int range, how the list
 * adapter shows groups and tracks choices, and how posting a JunkCursor to EventBus makes the
 * running AutoCleanLocalService delete files. The helpers build a category whose JunkStats count
 * holds a title string id, and a JunkItem in which only category, size, package and path vary.
 */
package com.app.auto.mobile.booster.jfgsd;

import android.os.Environment;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.TestApplication;
import com.app.auto.mobile.booster.commfg.AutoCleanLocalService;
import com.app.auto.mobile.booster.commfg.util.FileCleaner;
import com.app.auto.mobile.booster.commfg.util.JunkUtils;
import com.app.auto.mobile.booster.junk.model.BaseJunk;
import com.app.auto.mobile.booster.junk.model.DuplicateGroup;
import com.app.auto.mobile.booster.junk.model.FileEntry;
import com.app.auto.mobile.booster.junk.model.FileGroup;
import com.app.auto.mobile.booster.junk.model.JunkCategory;
import com.app.auto.mobile.booster.junk.model.JunkCursor;
import com.app.auto.mobile.booster.junk.model.JunkItem;
import com.app.auto.mobile.booster.junk.model.JunkStats;
import com.app.auto.mobile.booster.junk.model.PlainJunk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class JunkCleanTest {
    /**
     * The title resource id travels in stats.count, and restore runs only after the payload is
     * attached.
     */
    private static JunkCategory group(int title) {
        JunkCategory group = new JunkCategory();
        JunkStats stats = new JunkStats();
        stats.count = title;
        group.setPayload(stats);
        group.restore();
        return group;
    }

    private static JunkItem item(int category, long size, String packageName, String path) {
        // Every other constructor argument is fixed, so the items differ only in category, size,
        // package and path.
        return new JunkItem(category, null, size, null, 2, true, "", packageName, path, null);
    }

    @Test
    public void foundItemsGoToTheirGroupWithTheirSizes() {
        // groupOf maps a scan category to a list group index: 2 and 16 both go to group 0, 3 to 1,
        // 8 to 2 and 7 to 4.
        assertEquals(0, UiHandler.groupOf(2));
        assertEquals(1, UiHandler.groupOf(3));
        assertEquals(2, UiHandler.groupOf(8));
        assertEquals(4, UiHandler.groupOf(7));
        assertEquals(0, UiHandler.groupOf(16));

        JunkCategory residual = group(R.string.redisual_junk_files);
        // addItem returns the bytes it added. The same path a second time adds 0, so duplicates
        // are not counted.
        assertEquals(100, UiHandler.addItem(residual, item(5, 100, "com.game", "/sdcard/game/a")));
        assertEquals(50, UiHandler.addItem(residual, item(5, 50, "com.game", "/sdcard/game/b")));
        assertEquals(0, UiHandler.addItem(residual, item(5, 50, "com.game", "/sdcard/game/b")));
        // Both residual paths of one package land in a single DuplicateGroup, in order, and total
        // 100 + 50 = 150.
        assertEquals(1, residual.children.size());
        assertEquals(Arrays.asList("/sdcard/game/a", "/sdcard/game/b"), ((DuplicateGroup) residual.children.get(0)).getChildren());
        assertEquals(150, residual.getTotalSize());

        JunkCategory apks = group(R.string.obsolete_apks);
        UiHandler.addItem(apks, item(1, 10, "a", "/sdcard/a.apk"));
        UiHandler.addItem(apks, item(1, 10, "a", "/sdcard/a.apk"));
        UiHandler.addItem(apks, item(1, 20, "b", "/sdcard/b.apk"));
        // The repeated a.apk adds nothing, so the total is 10 + 20 = 30. The stats payload's
        // totalSize must agree with getTotalSize.
        assertEquals(30, apks.getTotalSize());
        assertEquals(30, ((JunkStats) apks.getPayload()).totalSize);
    }

    @Test
    public void fileGroupCountsEachFileOnceAndTotalsPastTwoGigabytes() {
        JunkCategory cache = group(R.string.cache_junk);
        for (String path : new String[]{"/sdcard/a", "/sdcard/b", "/sdcard/a"}) {
            // 1L << 30 bytes is one gibibyte. Two distinct paths give 2L << 30 = 2147483648, one
            // past Integer.MAX_VALUE, so an int total would overflow.
            JunkItem entry = item(2, 1L << 30, "app", path);
            // All three entries share the group key, so they merge into one FileGroup, and the
            // repeated /sdcard/a is kept only once.
            entry.groupKey = "app";
            FileGroup files = new FileGroup();
            files.setPayload(entry);
            cache.addFileGroup(files);
        }
        assertEquals(1, cache.children.size());
        assertEquals(2, ((FileGroup) cache.children.get(0)).getItems().size());
        assertEquals(2L << 30, cache.getTotalSize());
        // The formatted total must equal the gb resource text exactly.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gb),
                JunkUtils.formatTotalJunk(cache, "", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void listShowsGroupsAsHeadersAndTracksTheChosenItems() {
        JunkCategory cache = group(R.string.cache_junk);
        JunkCategory apks = group(R.string.obsolete_apks);
        cache.setSelected(true);
        apks.setSelected(true);
        UiHandler.addItem(cache, item(2, 5, "c", "/sdcard/c"));
        JunkItem apk = item(1, 7, "a", "/sdcard/a.apk");
        UiHandler.addItem(apks, apk);
        JunkListAdapter adapter = new JunkListAdapter(Robolectric.buildActivity(android.app.Activity.class).get(),
                new ArrayList<BaseJunk>(Arrays.asList(cache, apks)));
        // Two groups give two rows, and a row's header id is its index.
        assertEquals(2, adapter.getCount());
        assertEquals(1, adapter.getHeaderId(1));
        assertTrue(adapter.isItemSelected(apk));
        // selection holds one checked flag per group, and choosing a group also marks its items as
        // chosen.
        assertTrue(adapter.selection[1]);
        ((android.widget.CheckBox) adapter.getView(1, null, null)).setChecked(false);
        assertFalse(adapter.isItemSelected(apk));
        assertFalse(adapter.selection[1]);
        assertTrue(adapter.selection[0]);
    }

    private static File file(File dir, String name) throws IOException {
        // Creates the parent folders first, then writes 64 zero bytes, so every file exists with a
        // known nonzero size.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        return file;
    }

    /**
     * Puts the item into the junk's payload, points the cursor at position 1 with that junk, and
     * posts it on the default EventBus. The service must already be created to receive it, and the
     * assertions follow the posts directly, so deletion is expected to finish within post.
     */
    private static void clean(BaseJunk junk, JunkItem item) {
        junk.setPayload(item);
        JunkCursor cursor = new JunkCursor();
        cursor.setPosition(1);
        cursor.setItem(junk);
        EventBus.getDefault().post(cursor);
    }

    @Test
    public void cleanerDeletesTheChosenFilesAndKeepsTheOthers() throws IOException {
        // The cleaning service is created before any post so that it can receive the cursors.
        Robolectric.buildService(AutoCleanLocalService.class).create();
        File root = new File(Environment.getExternalStorageDirectory(), "junk-test");
        File cacheDir = new File(root, "cache");
        File cached = file(new File(cacheDir, "deep"), "c.tmp");
        File residualA = file(new File(root, "residual-a"), "r.dat");
        File residualB = file(new File(root, "residual-b"), "r.dat");
        File kept = file(new File(root, "photos"), "p.jpg");
        File duplicate = file(new File(root, "copies"), "d.jpg");

        // Cleaning the cache item removes its whole folder, including the nested deep directory.
        clean(new PlainJunk(), item(2, 64, "app", cacheDir.getPath()));
        DuplicateGroup residual = new DuplicateGroup();
        residual.getChildren().add(residualA.getParent());
        residual.getChildren().add(residualB.getParent());
        // The item names only residual-a, but both folders listed in the group must be deleted.
        clean(residual, item(5, 128, "app", residualA.getParent()));
        FileGroup copies = new FileGroup();
        FileEntry merged = new FileEntry();
        // merged is set and resetDuplicates runs before the path is added. The merged entry's
        // duplicate list is what gets deleted.
        merged.merged = true;
        merged.resetDuplicates();
        merged.duplicates.add(duplicate.getPath());
        copies.addFile(merged);
        clean(copies, item(2, 64, "app", duplicate.getPath()));

        assertFalse(cached.exists());
        assertFalse(cacheDir.exists());
        assertFalse(residualA.getParentFile().exists());
        assertFalse(residualB.getParentFile().exists());
        // The photos folder was never posted, so its file must survive.
        assertTrue(kept.exists());
        assertFalse(duplicate.exists());
    }

    @Test
    public void whitelistMatchesOnlyAListedEntry() {
        java.util.List<String> whitelist = Arrays.asList("/sdcard/keep", "/sdcard/notes");
        // With these arguments, an exact listed path matches and an unlisted sibling does not.
        assertTrue(FileCleaner.matchesWhitelist(null, "/sdcard/notes", whitelist, true));
        assertFalse(FileCleaner.matchesWhitelist(null, "/sdcard/other", whitelist, true));
    }
}
