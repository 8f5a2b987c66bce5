/*
 * Lists installed apps split into user and system tabs. onCreate builds the views, registers a
 * package broadcast receiver and calls loadApps. loadApps shows a progress dialog, scans packages
 * on a background thread into userApps and systemApps, then on the UI thread fills the shared
 * adapter with the user apps and dismisses the dialog. Tab taps refill the adapter from one of the
 * two lists, and the receiver removes a package from the adapter and both lists when its broadcast
 * arrives. Ad slot 12 is loaded in onCreate, then either shown after the scan and released in
 * onDestroy, or shown on back, depending on launchSource.
 */
package com.app.auto.mobile.booster.softwaremanager;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.auto.autoads.igeil.manager.AdManager;
import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.autoads.igeil.service.AdCacheService;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.BaseActivity;
import com.app.auto.mobile.booster.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AutoAppManagerActivity extends BaseActivity implements View.OnClickListener {

    private TextView userAppTab;
    private TextView systemAppTab;
    private View userAppIndicator;
    private View systemAppIndicator;
    private ListView appListView;
    private AppListAdapter adapter;
    private ProgressDialog progressDialog;
    private List<AppInfo> userApps;
    private List<AppInfo> systemApps;
    private PackageChangeReceiver packageReceiver;
    /**
     * Looked up by reflection on each scan, as a PackageManager method taking a package name and
     * an IPackageStatsObserver. If the lookup fails it stays null, the invoke in the scan throws
     * inside its try and is ignored, and every size stays 0.
     */
    private Method statsMethod;
    /**
     * Read from the launching intent. Equality with either of two StringCipher values decides
     * whether ad 12 is shown on back (match) or after the scan and released on destroy (no match).
     */
    private String launchSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // 加载广告
        AdCacheService.loadAd(12);
        launchSource = getIntent().getStringExtra(StringCipher.decrypt(""));
        userApps = new ArrayList<AppInfo>();
        systemApps = new ArrayList<AppInfo>();
        userAppIndicator = findViewById(R.id.view1);
        // The user tab starts selected because loadApps fills the adapter with userApps once the
        // scan finishes.
        userAppIndicator.setVisibility(View.VISIBLE);
        systemAppIndicator = findViewById(R.id.view2);
        systemAppIndicator.setVisibility(View.INVISIBLE);
        appListView = (ListView) findViewById(R.id.user_listview);
        appListView.setVerticalScrollBarEnabled(false);
        appListView.setFastScrollEnabled(false);
        userAppTab = (TextView) findViewById(R.id.user_app);
        systemAppTab = (TextView) findViewById(R.id.system_app);
        userAppTab.setOnClickListener(this);
        systemAppTab.setOnClickListener(this);
        findViewById(R.id.user_back).setOnClickListener(this);

        LocationInfoBean locationInfoBean = new LocationInfoBean(this);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringCipher.decrypt(""), locationInfoBean.getLocation());
        MobclickAgent.onEvent(AutoAppManagerActivity.this, StringCipher.decrypt(""), hashMap);
        adapter = new AppListAdapter(this);
        appListView.setAdapter(adapter);
        // The receiver is registered before the scan starts and unregistered in onDestroy.
        registerPackageReceiver();
        loadApps();
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after unregistering, so the receiver is unregistered at most once.
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
        // A dialog still showing is dismissed here, so leaving during a scan does not leak its
        // window.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Release happens only for launch sources that match neither value; for the two matching
        // sources the ad is shown from onBackPressed instead.
        if (!TextUtils.equals(launchSource, StringCipher.decrypt(""))
                && !TextUtils.equals(launchSource, StringCipher.decrypt(""))) {
            AdCacheService.release(12);
        }
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // For either matching launch source, back first starts MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing MainActivity in the
        // task. It then adds an extra and shows ad 12 before super.onBackPressed finishes this
        // screen.
        if (StringCipher.decrypt("").equals(launchSource)
                || StringCipher.decrypt("").equals(launchSource)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
            startActivity(intent);

            loadAd();
        }
        super.onBackPressed();
    }

    private void loadAd() {
        // The click listener is empty, so tapping the ad triggers no extra action here.
        AdCacheService.showAd(12, getApplicationContext(), new AdManager.ClickListener() {
            @Override
            public void onClick() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_back:
                onBackPressed();
                break;
            case R.id.user_app:
                // Switching tabs reuses the lists kept from the last scan instead of rescanning;
                // notifyDataSetInvalidated makes the ListView redraw from the newly filled
                // adapter.
                userAppIndicator.setVisibility(View.VISIBLE);
                systemAppIndicator.setVisibility(View.INVISIBLE);
                if (adapter != null) {
                    adapter.clear();
                    adapter.addApps(userApps);
                    adapter.notifyDataSetInvalidated();
                }
                break;

            case R.id.system_app:
                userAppIndicator.setVisibility(View.INVISIBLE);
                systemAppIndicator.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.clear();
                    adapter.addApps(systemApps);
                    adapter.notifyDataSetInvalidated();
                }
                break;
        }
    }

    private void loadApps() {
        // The dialog is shown before the thread starts and is dismissed on the UI thread whether
        // the scan succeeds or throws.
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Loading an icon and a label for every package runs off the UI thread; views
                    // are touched only inside runOnUiThread.
                    scanInstalledPackages();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the activity finished during the scan, the result is dropped and
                            // neither the ad nor the list is touched.
                            if (isFinishing()) {
                                return;
                            }
                            // After a scan, the ad is shown only for launch sources that match
                            // neither value, the same test onDestroy uses to release it.
                            if (!TextUtils.equals(launchSource, StringCipher.decrypt(""))
                                    && !TextUtils.equals(launchSource,
                                    StringCipher.decrypt(""))) {
                                loadAd();
                            }
                            if (appListView != null && adapter != null) {
                                adapter.clear();
                                adapter.addApps(userApps);
                                adapter.notifyDataSetInvalidated();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                            }
                        }
                    });
                } catch (Exception localException) {
                    localException.printStackTrace();
                    // On any scan exception the dialog is still dismissed, leaving the list with
                    // whatever the adapter already held.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void showProgress() {
        // A new non-cancelable dialog is created on each call, so it stays up until code dismisses
        // it; it is shown only while the activity is not finishing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.progress_loading));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        if (!this.isFinishing()) {
            progressDialog.show();
        }
    }

    private void scanInstalledPackages() {
        // Both lists are cleared first, so a repeated scan does not duplicate entries.
        userApps.clear();
        systemApps.clear();
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        try {
            statsMethod = getPackageManager().getClass().getMethod(
                    StringCipher.decrypt(""), String.class,
                    IPackageStatsObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        Iterator<PackageInfo> iterator = packages.iterator();
        String selfPackageName = getApplicationContext().getPackageName();
        while (iterator.hasNext()) {
            PackageInfo packageInfo = iterator.next();
            final String packageName = packageInfo.packageName;
            // This app's own package is skipped, so it never appears in either tab.
            if (TextUtils.equals(selfPackageName, packageName)) {
                continue;
            }
            final AppInfo appInfo = new AppInfo();
            appInfo.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
            int flags = packageInfo.applicationInfo.flags;
            appInfo.setUid(packageInfo.applicationInfo.uid);
            // The FLAG_SYSTEM bit marks a system app. A set FLAG_EXTERNAL_STORAGE bit means the
            // package is on external storage, so internal is false.
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // 系统应用
                appInfo.setUserApp(false);
            } else {
                appInfo.setUserApp(true);
            }
            if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                // 软件在SD卡上
                appInfo.setInternal(false);
            } else {
                appInfo.setInternal(true);
            }
            appInfo.setLabel(packageInfo.applicationInfo.loadLabel(packageManager).toString());
            appInfo.setPackageName(packageName);
            appInfo.setVersionName(packageInfo.versionName);

            // 通过反射获取应用大小，失败时忽略
            try {
                // The reflective call returns at once, and the observer runs later on another
                // thread. The size can therefore appear after the list is shown. It is the sum of
                // cache, code and data: 1000 + 20000 + 5000 gives 26000. Any exception is ignored
                // and leaves the size at 0.
                statsMethod.invoke(getPackageManager(), packageName,
                        new IPackageStatsObserver.Stub() {
                            @Override
                            public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
                                synchronized (appInfo) {
                                    appInfo.setSize(stats.cacheSize + stats.codeSize + stats.dataSize);
                                }
                            }
                        });
            } catch (Exception e) {
            }
            // The same FLAG_SYSTEM test places each package in exactly one of the two lists.
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // 系统应用
                appInfo.setUserApp(false);
                systemApps.add(appInfo);
            } else {
                appInfo.setUserApp(true);
                userApps.add(appInfo);
            }
        }
    }

    private void registerPackageReceiver() {
        packageReceiver = new PackageChangeReceiver();
        // The filter has one action and one data scheme, both from StringCipher; a filter with a
        // scheme matches only broadcasts whose data URI uses that scheme.
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringCipher.decrypt(""));
        filter.addDataScheme(StringCipher.decrypt(""));
        this.registerReceiver(packageReceiver, filter);
    }

    public class PackageChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the separator from StringCipher occurs in the data string at index i, the text
            // from i + 1 on is used as the package name; otherwise the whole data string is used.
            if (intent.getAction().equals(StringCipher.decrypt(""))) {
                String packageStr = intent.getDataString();
                if (!TextUtils.isEmpty(packageStr) && adapter != null) {
                    int index = packageStr.indexOf(StringCipher.decrypt(""));
                    if (packageStr.contains(StringCipher.decrypt(""))) {
                        packageStr = packageStr.substring(index + 1);
                    }
                    // The package is removed from the adapter and from both stored lists, so
                    // switching tabs does not bring it back; notifyDataSetChanged then refreshes
                    // the visible list.
                    adapter.removeApp(packageStr);
                    AppListAdapter.removeApp(userApps, packageStr);
                    AppListAdapter.removeApp(systemApps, packageStr);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
