/*
 * Runs on the main looper and applies scan messages to the junk screen: a size total, a found item
 * to file into its group, or the end of the scan. Each item message grows the screen's junkSize by
 * its group's growth and posts an update event. The result is shown at most once, even if the end
 * message arrives again.
 */
package com.app.auto.mobile.booster.jfgsd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.app.auto.mobile.booster.junk.model.BaseJunk;
import com.app.auto.mobile.booster.junk.model.DuplicateGroup;
import com.app.auto.mobile.booster.junk.model.FileGroup;
import com.app.auto.mobile.booster.junk.model.JunkCategory;
import com.app.auto.mobile.booster.junk.model.JunkItem;
import com.app.auto.mobile.booster.junk.model.PlainJunk;

/**
 * The junk screen's handler: it adds each found item to its group, and shows the result once.
 */
class UiHandler extends Handler {
    private final AutoJunkCleanActivity activity;
    private boolean resultShown;

    UiHandler(AutoJunkCleanActivity activity) {
        // Bound to the main looper, so handleMessage can touch views whatever thread sent the
        // message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    /** The group each message's items go to: cache, obsolete APKs, residual files, ad cache, memory boost. */
    static int groupOf(int what) {
        // Example: what 12 maps to group 3; what 5 maps to -1, which handleMessage ignores.
        switch (what) {
            case 2:
            case 16:
                return 0;
            case 3:
                return 1;
            case 8:
                return 2;
            case 4:
            case 12:
                return 3;
            case 7:
                return 4;
            default:
                return -1;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Replaces the total rather than adding to it. obj must be a Long, and later item
            // messages add to this value.
            activity.junkSize = (Long) msg.obj;
            activity.updateSizeText();
        } else if (msg.what == 6) {
            if (!resultShown) {
                resultShown = true;
                activity.showResult();
            }
        } else if (groupOf(msg.what) >= 0) {
            // obj must be a JunkItem, and the group at that index must be a JunkCategory.
            activity.junkSize += addItem((JunkCategory) activity.junkGroups.get(groupOf(msg.what)), (JunkItem) msg.obj);
            activity.updateSizeText();
            JCScanFragment.postUpdateEvent();
        }
    }

    /** Adds a found item to its group and gives how much the group grew. */
    static long addItem(JunkCategory category, JunkItem item) {
        long before = category.getTotalSize();
        // A locked item becomes a FileGroup selected by its recursive flag; other items become
        // child junk.
        if (item.locked) {
            FileGroup group = new FileGroup();
            group.setPayload(item);
            group.setSelected(item.recursive);
            category.addFileGroup(group);
        } else {
            BaseJunk junk;
            // A category 5 item is wrapped in a DuplicateGroup that starts with its own unique
            // key.
            if (item.category == 5) {
                junk = new DuplicateGroup();
                ((DuplicateGroup) junk).getChildren().add(item.uniqueKey);
            } else {
                junk = new PlainJunk();
            }
            junk.setPayload(item);
            // Category 4 takes its selection from checked; every other category takes it from
            // recursive.
            junk.setSelected(item.category == 4 ? item.checked : item.recursive);
            category.addChild(junk);
        }
        // Growth is the total after minus the total before, so it counts whatever the add changed:
        // 100 before and 150 after gives 50.
        return category.getTotalSize() - before;
    }
}
