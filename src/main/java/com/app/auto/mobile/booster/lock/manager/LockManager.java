/*
 * Keeps a lazily created singleton that reads and writes the lock-screen-enabled flag through
 * SettingsStore. While the flag is off, it can show an OK/Cancel dialog, and pressing OK turns the
 * flag on. The dialog is held in a field so that a second showGuide call while it is up returns
 * early instead of stacking another copy. release dismisses the dialog and forgets it; call it
 * before the activity goes away, because the dialog is built on that activity.
 */
package com.app.auto.mobile.booster.lock.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.mobile.booster.R;

/**
 * The charge-boost lock screen: whether it is set up, and the guide that sets it up.
 */
public class LockManager {
    private static LockManager instance;
    private Dialog guide;

    /**
     * Synchronized so that two threads racing on the first call still get a single instance.
     */
    public static synchronized LockManager getInstance() {
        if (instance == null) {
            instance = new LockManager();
        }
        return instance;
    }

    public void init(Context context) {
        SettingsStore.setLockScreenEnabled(context, true);
    }

    public boolean isLockEnabled(Context context) {
        return SettingsStore.isLockScreenEnabled(context);
    }

    public void showGuide(final Activity activity) {
        if (isLockEnabled(activity) || (guide != null && guide.isShowing())) {
            return;
        }
        guide = new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.lock_guide_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        init(activity);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void release() {
        if (guide != null && guide.isShowing()) {
            guide.dismiss();
        }
        guide = null;
    }
}
