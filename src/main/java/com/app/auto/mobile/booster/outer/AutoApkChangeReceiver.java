/*
 * Reacts to package broadcasts by deciding, from a stored clean-tip config, whether to prompt the
 * user, and if so launches AutoApkCleanActivity for the affected package. onReceive parses the
 * config into a TimeSlot and applies its mode as a gate. It then starts AutoSupportService, keeps
 * the context, and runs an AsyncTask that sets AutoApplication.launchCount and resolves the app
 * label. The task posts a delayed message to the handler, and the handler opens the activity on
 * its own thread. One action branch saves the label through AppUtils.putStoredValue, and another
 * reads it back with removeStoredValue instead of asking the PackageManager.
 */
package com.app.auto.mobile.booster.outer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.igeil.bean.TimeSlot;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.AutoSupportService;
import com.app.auto.mobile.booster.commfg.util.AppUtils;
import com.app.auto.mobile.booster.main.AutoApplication;


/**
 * Receives package broadcasts and, when the current settings allow it,
 * opens the clean dialog for the affected package.
 */
public class AutoApkChangeReceiver extends BroadcastReceiver {

    /**
     * The only message code ReceiverHandler acts on; any other code is ignored.
     */
    private static final int WHAT_LAUNCH_ACTIVITY = 8193;

    /**
     * Set in onReceive before the task starts, so it is in place when the delayed message reaches
     * launchActivity.
     */
    private Context context;
    /**
     * Written on the worker thread just before buildIntent copies it into the intent; a failed
     * lookup leaves the previous value in place.
     */
    private String appLabel;
    private String tag = AutoApkChangeReceiver.class.getSimpleName();

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * receiver, so launchActivity runs there even though messages are posted from doInBackground.
     */
    private final ReceiverHandler handler = new ReceiverHandler(this);

    /**
     * Static nested class, so it reaches the receiver only through the field passed to its
     * constructor.
     */
    private static class ReceiverHandler extends Handler {
        final AutoApkChangeReceiver receiver;

        public ReceiverHandler(AutoApkChangeReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public void handleMessage(Message msg) {
            if (receiver != null) {
                switch (msg.what) {
                    case WHAT_LAUNCH_ACTIVITY:
                        // For this code, msg.obj is always the Intent built by buildIntent.
                        receiver.launchActivity((Intent) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Does nothing when no context has been stored or the intent is null; starting from a
     * non-activity context is why buildIntent adds FLAG_ACTIVITY_NEW_TASK.
     */
    private void launchActivity(Intent intent) {
        if (context != null && intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null) {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        }
        String config = SettingsStore.getApkCleanTipConfig(context);
        TimeSlot timeSlot = new TimeSlot(config);
        // Mode 0 stops here, so no service start and no dialog.
        if (timeSlot.mode != 0) {

            // Example: mode 1 with network up, value 5 and storedValue 5 fails, but storedValue 4
            // passes; any other nonzero mode ignores network and values and uses
            // isApkCleanTipEnabled.
            if (timeSlot.mode == 1 ? AppUtils.isNetworkAvailable(context) && timeSlot.value != timeSlot.storedValue : SettingsStore.isApkCleanTipEnabled(context)) {
                // Started for every broadcast that passes the gate, even if the package-name check
                // below then skips the work.
                context.startService(new Intent(context, AutoSupportService.class));
                this.context = context;

                // Package broadcasts carry a data URI such as package:com.example.app, and the
                // scheme-specific part is the bare package name.
                final String packageName = intent.getData().getSchemeSpecificPart();
                // Skips empty names and broadcasts about this app's own package.
                if (!TextUtils.isEmpty(packageName) && !context.getPackageName().equals(packageName)) {
                    // Moves the PackageManager lookup and the stored-value calls off the receiving
                    // thread; the task's result is always null.
                    new AsyncTask<Void, Void, String>() {

                        @Override
                        protected String doInBackground(Void... unused) {
                            // The first matching action sets launchCount to 3, and every other
                            // action sets it to 2.
                            if (intent.getAction().equals(StringCipher.decrypt(""))) {
                                AutoApplication.launchCount = 3;
                            } else {
                                AutoApplication.launchCount = 2;
                            }
                            if (intent.getAction().equals(StringCipher.decrypt(""))) {
                                PackageManager pm = context.getPackageManager();
                                PackageInfo packageInfo = null;
                                try {
                                    // On NameNotFoundException the catch only prints the trace,
                                    // and the dialog is still scheduled with whatever appLabel
                                    // already held.
                                    packageInfo = pm.getPackageInfo(packageName, 0);
                                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                                    appLabel = applicationInfo.loadLabel(pm).toString();


                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                Message msg = new Message();
                                msg.what = WHAT_LAUNCH_ACTIVITY;
                                msg.obj = buildIntent(packageName, appLabel, StringCipher.decrypt(""));
                                // The 200 ms delay is counted on the handler's looper, which then
                                // calls launchActivity.
                                handler.sendMessageDelayed(msg, 200);
                                // Saves the label under the package name so that the branch below
                                // can show it later.
                                AppUtils.putStoredValue(context, packageName, appLabel);


                            }
                            if (intent.getAction().equals(StringCipher.decrypt(""))) {
                                // Takes the saved label and removes it from the store; if none was
                                // saved, the activity falls back to showing the package name.
                                appLabel = AppUtils.removeStoredValue(context, packageName);
                                Message msg = new Message();
                                msg.what = WHAT_LAUNCH_ACTIVITY;
                                msg.obj = buildIntent(packageName, appLabel, StringCipher.decrypt(""));
                                handler.sendMessageDelayed(msg, 200);
                            }


                            if (intent.getAction().equals(StringCipher.decrypt(""))) {
                            }
                            return null;
                        }

                        // Builds the intent whose three extras AutoApkCleanActivity.onCreate reads
                        // back as action, app name and package name.
                        private Intent buildIntent(String packageName, String appLabel, String action) {
                            Intent cleanIntent = new Intent(context, AutoApkCleanActivity.class);
                            cleanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            cleanIntent.putExtra(StringCipher.decrypt(""), action);
                            cleanIntent.putExtra(StringCipher.decrypt(""), appLabel);
                            cleanIntent.putExtra(StringCipher.decrypt(""), packageName);
                            return cleanIntent;
                        }

                        protected void onResult(String unused) {

                        }

                        @Override
                        protected void onPostExecute(String result) {
                            onResult(result);
                        }

                    }.execute();

                }
            }
        }
    }
}
