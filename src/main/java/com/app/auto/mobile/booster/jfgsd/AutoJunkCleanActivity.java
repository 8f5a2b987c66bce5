/*
 * Runs the junk scan screen and collects its results into five junk groups. On creation it presets
 * or clears five static per-group done flags and starts a local service. A background thread then
 * pings the junk and process cleaners over EventBus until both report ready, and only then posts
 * the scan-start events. Scan results arrive as main-thread EventBus events, which are turned into
 * UiHandler messages; group-done events set the static flags, and the handler's finish message is
 * sent once all five are set or after 15 seconds. showResult, when called, attaches
 * JCResultFragment, reorders the cache group's children and expands the result box, and a
 * FinishEvent moves on to the next screen and finishes this one.
 */
package com.app.auto.mobile.booster.jfgsd;

import android.animation.ObjectAnimator;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.autoads.igeil.loader.DisplayUtils;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.AutoCleanLocalService;
import com.app.auto.mobile.booster.commfg.BaseActivity;
import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;
import com.app.auto.mobile.booster.commfg.event.ProcessFound;
import com.app.auto.mobile.booster.commfg.event.ScanGroupDone;
import com.app.auto.mobile.booster.commfg.event.JunkItemHolder;
import com.app.auto.mobile.booster.commfg.event.ScanPath;
import com.app.auto.mobile.booster.commfg.util.AppUtils;
import com.app.auto.mobile.booster.commfg.util.JunkUtils;
import com.app.auto.mobile.booster.commfg.util.StoragePaths;
import com.app.auto.mobile.booster.commfg.util.SystemInfo;
import com.app.auto.mobile.booster.junk.model.BaseJunk;
import com.app.auto.mobile.booster.junk.model.JunkScanComplete;
import com.app.auto.mobile.booster.junk.model.ProcessCleanerReady;
import com.app.auto.mobile.booster.junk.model.FileEntry;
import com.app.auto.mobile.booster.junk.model.JunkScanCancel;
import com.app.auto.mobile.booster.junk.model.JunkScanStart;
import com.app.auto.mobile.booster.junk.model.JunkCategory;
import com.app.auto.mobile.booster.junk.model.JunkStats;
import com.app.auto.mobile.booster.junk.model.JunkSizeUpdate;
import com.app.auto.mobile.booster.junk.model.JunkCleanerReady;
import com.app.auto.mobile.booster.junk.model.JunkCleanerPing;
import com.app.auto.mobile.booster.junk.model.ProcessCleanerPing;
import com.app.auto.mobile.booster.junk.model.ProcessScanStart;
import com.app.auto.mobile.booster.junk.model.JunkSize;
import com.app.auto.mobile.booster.junk.model.JunkItem;
import com.app.auto.mobile.booster.main.AutoApplication;
import com.app.auto.mobile.booster.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoJunkCleanActivity extends BaseActivity implements View.OnClickListener
{
    private static final String logTag = AutoJunkCleanActivity.class.getSimpleName();
    /**
     * Evaluated once, when the class is first loaded, so the application context must already be
     * available at that point.
     */
    private static final int mainColor = Color.parseColor(AutoApplication.getContext().getString(R.string.main_color));
    private static final int scanBgColor = AutoApplication.getContext().getResources().getColor(R.color.scan_bg);

    /**
     * These lists are static, so every instance in the process shares them.
     */
    public static List<String> sysCachePaths = new ArrayList<String>();
    public static List<String> apkPaths = new ArrayList<String>();
    public static List<String> residualPaths = new ArrayList<String>();

    /**
     * Static done flags for the five scan groups. startScan presets them, and the ScanGroupDone
     * handler sets them; the finish message is sent once all five are true.
     */
    public static boolean clipboardScanDone = false;
    public static boolean cacheScanDone = false;
    public static boolean residualScanDone = false;
    public static boolean apkScanDone = false;
    public static boolean adScanDone = false;

    /**
     * Static because the static postCleanFinish reads it; each onCreate overwrites it from the
     * launching intent.
     */
    private static boolean fromShortcut;

    public long junkSize;
    /**
     * Five JunkCategory groups in index order cache, obsolete APKs, residual files, ad cache and
     * memory boost; the JunkSizeUpdate handler pairs index i with groupSizeViews[i].
     */
    ArrayList<BaseJunk> junkGroups = new ArrayList<BaseJunk>();

    private UiHandler uiHandler;
    private JunkReceiver receiver;
    private JCResultFragment resultFragment;
    private AutoApplication app;

    /**
     * Auto-unboxed in the ProcessFound handler; while it is false, process events are accepted.
     */
    private Boolean skipCleanEvents = new Boolean(false);
    private Boolean processEventSeen;
    private Boolean junkFound = new Boolean(false);

    /**
     * Volatile because the ready handlers write these on the main thread while the polling thread
     * in startScan reads them.
     */
    private volatile boolean junkCleanerReady;
    private volatile boolean processCleanerReady;
    /**
     * When true, ScanPath and JunkItemHolder events are not forwarded to the handler.
     */
    private boolean suppressEvents;
    /**
     * Set by onDestroy so the polling thread in startScan stops without waiting for the cleaners.
     */
    private volatile boolean cancelled;
    private boolean autoMode;
    /**
     * Together with autoMode, decides in showResult whether the groups are cached in the
     * application.
     */
    private boolean shouldSave;
    private int scanType;
    private int scanCount;
    private int scanLevel;

    private TextView junkSizeText;
    private TextView[] groupSizeViews = new TextView[5];

    private SystemInfo pathProvider;

    private String sourceTag;

    private LinearLayout scanLayout;
    private RelativeLayout sizeLayout;
    private LinearLayout titleLayout;
    private LinearLayout scanResultLayout;

    private View resultDivider;

    LinearLayout resultBox;
    private View clearButton;
    private TextView unitText;

    private LocationInfoBean locationInfo;
    private List runningProcesses;

    private BroadcastReceiver emptyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1)
        {
        }
    };

    /**
     * Maps a running process to a removable FileEntry: its package name goes into path, its
     * process name into label and its APK byte count into size.
     */
    public static FileEntry fromRunningProcess(RunningProcessBean bean)
    {
        FileEntry fileEntry = new FileEntry();
        fileEntry.removable = true;
        fileEntry.size = bean.apkBytes;
        fileEntry.path = bean.packageName;
        fileEntry.label = bean.processName;
        return fileEntry;
    }

    /**
     * Posts a FinishEvent aimed at AutoCleanFinishActivity, carrying the static fromShortcut
     * value; onEventMainThread(FinishEvent) in any registered instance handles it.
     */
    public static void postCleanFinish(boolean isDirect)
    {
        final FinishEvent event = new FinishEvent(AutoCleanFinishActivity.class, isDirect, fromShortcut);
        EventBus.getDefault().post(event);
    }

    /**
     * prevList, when given, needs at least five entries in the order cache, APK, residual, ad,
     * clipboard. A true entry presets that group's flag, so the finish check no longer waits for
     * it; null clears all five flags.
     */
    private void startScan(boolean[] prevList)
    {
        if (prevList != null)
        {
            if (prevList[0])
            {
                cacheScanDone = true;
            }
            else
            {
                cacheScanDone = false;
            }
            if (prevList[1])
            {
                apkScanDone = true;
            }
            else
            {
                apkScanDone = false;
            }
            if (prevList[2])
            {
                residualScanDone = true;
            }
            else
            {
                residualScanDone = false;
            }
            if (prevList[3])
                adScanDone = true;
            else
            {
                adScanDone = false;
            }
            if (prevList[4])
            {
                clipboardScanDone = true;
            }
            else
            {
                clipboardScanDone = false;
            }
        } // end if (prevList != null)
        else
        {
            clipboardScanDone = false;
            cacheScanDone = false;
            residualScanDone = false;
            apkScanDone = false;
            adScanDone = false;
        } // end else

        // Drops any cached result list and its timestamp so an earlier scan is not reused while
        // this one runs.
        app.setList(null);
        app.setStartTime(0);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run()
            {
                // keep restarting the service and polling until both the junk and the process cleaners answer
                while (!junkCleanerReady || !processCleanerReady) {
                    if (cancelled) {
                        return;
                    }
                    SystemClock.sleep(200);
                    // Each round waits 200 ms, restarts the service and pings both cleaners, so a
                    // cleaner that registers late still answers.
                    startService(new Intent(AutoJunkCleanActivity.this, AutoCleanLocalService.class));
                    EventBus.getDefault().post(new JunkCleanerPing());
                    EventBus.getDefault().post(new ProcessCleanerPing());
                }
                EventBus.getDefault().post(new JunkScanStart());
                // The clipboard flag also gates the process scan: when the clipboard group was
                // preset as done, the process scan is not started.
                if (!clipboardScanDone) {
                    EventBus.getDefault().post(new ProcessScanStart());
                }
            } // end public void run()
        });
        thread.start();

        // Fifteen-second timeout that cancels the scan and sends the finish message regardless of
        // the done flags; onDestroy removes it if the screen closes first.
        uiHandler.postDelayed(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        EventBus.getDefault().post(new JunkScanCancel());
                        sendFinishMessage();
                    }
                },
                15 * 1000
        );
    }

    /**
     * For each storage root with a suffix appended, checks that path lies strictly below it and
     * takes the remainder. The remainder is cut at the first occurrence of a marker string, or
     * used whole when the marker is absent, and the result is looked up in the application's cache
     * map. For example, with root plus suffix P and marker M, the path P + "a" + M + "b" looks up
     * key "a". A match does not stop the loop, and an exception returns whatever was found up to
     * that point.
     */
    private boolean isJunkPath(String path)
    {
        boolean result = false;

        try
        {
            Iterator<String> iter = pathProvider.getStoragePaths().iterator();

            while (iter.hasNext())
            {
                String temp = iter.next() + StringCipher.decrypt("");
                if (path.startsWith(temp) && path.length() > temp.length())
                {
                    String tail = path.substring(temp.length());

                    if (tail.indexOf(StringCipher.decrypt("")) != -1)
                    {
                        int index = tail.indexOf(StringCipher.decrypt(""));

                        if (app.getCacheMap().containsKey(tail.substring(0, index)))
                        {
                            result = true;
                        }
                    }
                    else
                    {
                        if (app.getCacheMap().containsKey(tail))
                        {
                            result = true;
                        }
                    }
                } // end if (path.startsWith(temp) && path.length() > temp.length())
            } // end while (iter.hasNext())
        } // end try
        catch (Exception e)
        {
            ;
        }

        return result;
    } // end private boolean isJunkPath(String path)

    /**
     * Posts the JunkSize event that onEventMainThread(JunkSize) formats into the large size text.
     */
    public static void postSizeEvent(long value)
    {
        JunkSize event = new JunkSize(value);
        EventBus.getDefault().post(event);
    }

    /**
     * The title, clean button and bottom bar share this activity as click listener; groupSizeViews
     * are filled in the same index order as junkGroups.
     */
    private void initViews()
    {
        resultBox = (LinearLayout) findViewById(R.id.jc_result_box);
        findViewById(R.id.junk_clear_bottom_button).setOnClickListener(this);
        findViewById(R.id.ll_title).setOnClickListener(this);
        findViewById(R.id.ll_clean_bottom).setOnClickListener(this);
        junkSizeText = (TextView) findViewById(R.id.junk_size_text);
        unitText = (TextView) findViewById(R.id.unit);
        groupSizeViews[0] = (TextView) findViewById(R.id.cache_size);
        groupSizeViews[1] = (TextView) findViewById(R.id.spare_apk_size);
        groupSizeViews[2] = (TextView) findViewById(R.id.residual_files_size);
        groupSizeViews[3] = (TextView) findViewById(R.id.ad_files_size);
        groupSizeViews[4] = (TextView) findViewById(R.id.the_cache_size);
        scanLayout = (LinearLayout) findViewById(R.id.ll_junk_clean_scan);
        sizeLayout = (RelativeLayout) findViewById(R.id.rl_junkscan_size);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        scanResultLayout = (LinearLayout) findViewById(R.id.ll_junk_clean_scanresult);
        resultDivider = findViewById(R.id.junk_scan_result_divi);
    }

    private void buildJunkGroups()
    {
        // Clearing first lets repeated calls rebuild exactly five groups.
        junkGroups.clear();

        long scanMicros = System.currentTimeMillis() - app.getStartTime();
        // Reset so that ProcessFound events are accepted again until showResult caches a result.
        StoragePaths.initialized = false;

        JunkCategory group = new JunkCategory();
        JunkStats property = new JunkStats();
        // The count field holds the group's label string resource ID, not a number of items.
        property.count = R.string.cache_junk;
        property.totalSize = 0;
        group.setPayload(property);
        group.setSelected(true);
        group.restore();
        junkGroups.add(group);

        group = new JunkCategory();
        property = new JunkStats();
        property.count = R.string.obsolete_apks;
        property.totalSize = 0;
        group.setPayload(property);
        group.setSelected(true);
        group.restore();
        junkGroups.add(group);

        group = new JunkCategory();
        property = new JunkStats();
        property.count = R.string.redisual_junk_files;
        property.totalSize = 0;
        group.setPayload(property);
        group.setSelected(true);
        group.restore();
        junkGroups.add(group);

        group = new JunkCategory();
        property = new JunkStats();
        property.count = R.string.ad_cache;
        property.totalSize = 0;
        group.setPayload(property);
        group.setSelected(true);
        group.restore();
        junkGroups.add(group);

        group = new JunkCategory();
        property = new JunkStats();
        property.count = R.string.memory_boost;
        property.totalSize = 0;
        group.setPayload(property);
        group.setSelected(true);
        // The memory group is given close() where the other four get restore().
        group.close();
        junkGroups.add(group);
    } // end private void buildJunkGroups()

    private void sendFinishMessage()
    {
        // What-code 6 can be sent both by the completion check and by the 15-second timeout.
        uiHandler.sendEmptyMessage(6);
    }

    public void sendSizeMessage(long size)
    {
        // What-code 1 carries the size as a boxed Long in obj.
        Message message = Message.obtain(null, 1);
        message.obj = size;
        uiHandler.sendMessage(message);
    }

    @SuppressWarnings("deprecation")
    private String readClipboardText()
    {
        String clipText = "";
        try
        {
            if (Build.VERSION.SDK_INT < 11)
            {
                ClipboardManager mClipboardManager = (ClipboardManager)
                        getSystemService(StringCipher.decrypt(""));
                if (mClipboardManager != null && mClipboardManager.hasText())
                {
                    clipText = String.valueOf(mClipboardManager.getText());

                    if (null == clipText)
                    {
                        clipText = "";
                    }
                }
            }
            else
            {
                android.content.ClipboardManager mClipboardManager = (android.content.ClipboardManager)
                        getSystemService(StringCipher.decrypt(""));
                if (mClipboardManager != null && mClipboardManager.hasText())
                {
                    clipText = String.valueOf(mClipboardManager.getText());
                    if (null == clipText)
                    {
                        clipText = "";
                    }
                }
            }
        }
        catch (Exception e)
        {
            ;
        }

        return clipText.trim();
    } // end private String readClipboardText()

    /**
     * Forwards a clean request to the result fragment; before showResult creates the fragment,
     * this does nothing.
     */
    protected void updateResultFragment()
    {
        if (resultFragment != null)
        {
            resultFragment.requestClean();
        }
    }

    private void showResultBox()
    {
        // The visibility guard makes the layout change and animation run only the first time.
        if (resultBox.getVisibility() != View.VISIBLE)
        {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) resultBox.getLayoutParams();
            // The box fills the space left below the title and size areas, for example 1920 − 72
            // status bar − 144 title − 480 size = 1224 pixels.
            params.height = height - DisplayUtils.getStatusBarHeight(this) - titleLayout.getHeight() - sizeLayout.getHeight();
            resultBox.setVisibility(View.VISIBLE);
            resultBox.setLayoutParams(params);
            scanLayout.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= 16)
            {
                sizeLayout.setBackground(getResources().getDrawable(R.drawable.junk_scan_result));
            }
            else
            {
                sizeLayout.setBackgroundResource(R.drawable.junk_scan_result);
            }
            junkSizeText.setTextColor(getResources().getColor(R.color.junk_size));
            unitText.setTextColor(getResources().getColor(R.color.junk_size_unit));
            resultDivider.setVisibility(View.VISIBLE);
            animateResultBox(1.0f, -5.0f);
        }
    }

    /**
     * Posts JunkScanComplete, shows the result fragment and box, then rebuilds the cache group's
     * children ordered by JunkItem kind. It can also cache the groups in the application. The
     * button is made visible through post so the change runs on the UI thread's queue.
     */
    void showResult()
    {
        clearButton = findViewById(R.id.junk_clear_bottom_button);
        clearButton.post(new Runnable() {
            @Override
            public void run() {
                clearButton.setVisibility(View.VISIBLE);
            }
        });

        try
        {
            EventBus.getDefault().post(new JunkScanComplete());
            resultFragment = new JCResultFragment();
            resultFragment.setData(junkGroups, sourceTag);
            FragmentManager fragmentManager = getFragmentManager();

            // Skips the transaction once the activity is finishing, so no fragment commit is
            // attempted on a closing screen.
            if (!resultFragment.isAdded() && !isFinishing())
            {
                fragmentManager.beginTransaction().replace(R.id.content,
                        resultFragment).commit();
            }
            showResultBox();

            try
            {
                // Buckets group 0's children by their JunkItem kind so they can be re-added in a
                // fixed kind order.
                Map<Integer, List<BaseJunk>> map = new HashMap<Integer, List<BaseJunk>>();

                if (junkGroups != null && junkGroups.get(0) != null)
                {
                    List<BaseJunk> junks = ((JunkCategory) junkGroups
                            .get(0)).getChildren();

                    if (junks != null)
                    {
                        for (BaseJunk j : junks)
                        {
                            if (map.keySet().contains((int) ((JunkItem) j.getPayload()).kind))
                            {
                                map.get(((JunkItem) j.getPayload()).kind).add(j);
                            }
                            else
                            {
                                List<BaseJunk> list = new ArrayList<BaseJunk>() {{ add(j); }};
                                map.put((int) (((JunkItem) j.getPayload()).kind), list);
                            }
                        }
                    }


                }

                // Selected and total sizes are read before clear() and written back to the payload
                // after the children are re-added, so the payload keeps the pre-rebuild totals.
                long tl = ((JunkCategory) junkGroups.get(0)).getSelectedSize();
                Long tt = ((JunkCategory) junkGroups.get(0)).getTotalSize();

                ((JunkCategory) junkGroups.get(0)).clear();

                // re-add the cache children grouped by kind: 1 and 7 first, then 41, then 0, then the rest
                for (int i : map.keySet())
                {
                    // Example: children of kinds 0, 41, 1, 3 and 7 come back as kinds 1 and 7,
                    // then 41, then 0, then 3. Within one pass, keys follow HashMap order.
                    if (i == 1 || i == 7)
                    {
                        ((JunkCategory) junkGroups.get(0)).getChildren().addAll(map.get(i));
                    }
                }

                for (int i : map.keySet())
                {
                    if (i == 41)
                    {
                        ((JunkCategory) junkGroups.get(0)).getChildren().addAll(map.get(i));
                    }
                }

                for (int i : map.keySet())
                {
                    if (i == 0)
                    {
                        ((JunkCategory) junkGroups.get(0)).getChildren().addAll(map.get(i));
                    }
                }

                for (int i : map.keySet())
                {
                    if (i != 0 && i != 1 && i != 41 && i != 7)
                    {
                        ((JunkCategory) junkGroups.get(0)).getChildren().addAll(map.get(i));
                    }
                }

                ((JunkStats) ((JunkCategory) junkGroups.get(0)).getPayload()).totalSize = tt;
                ((JunkStats) ((JunkCategory) junkGroups.get(0)).getPayload()).selectedSize = tl;
                ((JunkCategory) junkGroups.get(0)).restore();
                ((JunkCategory) junkGroups.get(0)).selected = true;
            }
            catch (Exception e)
            {
                ;
            }


            // Outside auto mode, and when shouldSave is false, the groups are cached with a
            // timestamp, and StoragePaths.initialized is set so the ProcessFound handler ignores
            // further processes. In auto mode the cache is cleared instead.
            if (!shouldSave)
            {
                if (!autoMode)
                {
                    app.setList(junkGroups);
                    app.setStartTime(System.currentTimeMillis());
                    StoragePaths.initialized = true;
                }
                else
                {
                    app.setList(null);
                    app.setStartTime(0);
                }
            }
        } // end try
        catch (Exception e)
        {
            ;
        }
    } // end void showResult()

    @Override
    public void onBackPressed()
    {
        // For any of three source tags, back returns to MainActivity, clearing the activities
        // above it, with an extra; any other source just finishes.
        if (StringCipher.decrypt("").equals(sourceTag)
                || StringCipher.decrypt("").equals(sourceTag) || StringCipher.decrypt("").equals(sourceTag))
        {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
            startActivity(intent);
            finish();
        }
        else
        {
            finish();
        }
    }

    /**
     * Animates a float property of scanResultLayout from its current Y to the bottom edge of the
     * title bar over one second.
     */
    public void animateResultBox(float scaleFrom, float scaleTo)
    {
        ObjectAnimator animator = ObjectAnimator.ofFloat(scanResultLayout, StringCipher.decrypt(""),
                new float[]{ scanResultLayout.getY(), titleLayout.getY() + titleLayout.getHeight() });
        animator.setDuration(1000);
        animator.start();
    }

    public void updateSizeText()
    {
        // Each range shifts by a power of two and drops the remainder, so 1,610,612,736 bytes
        // shows 1 with the unit string for that range, and 5,000 bytes shows 4.
        if (junkSize >= 1073741824L)
        {
            junkSizeText.setText("" + (junkSize >> 30));
            unitText.setText(StringCipher.decrypt(""));
        }
        else if (junkSize >= 1048576L)
        {
            junkSizeText.setText("" + (junkSize >> 20));
            unitText.setText(StringCipher.decrypt(""));
        }
        else if (junkSize >= 1024L)
        {
            junkSizeText.setText("" + (junkSize >> 10));
            unitText.setText(StringCipher.decrypt(""));
        }
        else
        {
            junkSizeText.setText("" + junkSize);
            unitText.setText(StringCipher.decrypt(""));
        }
    }

    @Override
    public void onClick(final View v)
    {
        switch (v.getId())
        {
            // The title bar behaves exactly like the back button.
            case R.id.ll_title:
                if (StringCipher.decrypt("").equals(sourceTag)
                        || StringCipher.decrypt("").equals(sourceTag) || StringCipher.decrypt("").equals(sourceTag))
                {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                    startActivity(intent);
                    finish();
                }
                else
                {
                    finish();
                }
                break;
            case R.id.junk_clear_bottom_button:
            case R.id.ll_clean_bottom:
                // After forwarding the clean request and logging an analytics event with the
                // location, the clicked view is disabled for three seconds so repeated taps cannot
                // queue several clean requests.
                updateResultFragment();
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(StringCipher.decrypt(""), locationInfo.getLocation());
                MobclickAgent.onEvent(this, StringCipher.decrypt(""), map);
                v.setClickable(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setClickable(true);
                    }
                }, 3000);
                break;
        }
    }

    /**
     * Groups are built and the activity is registered on EventBus before any scan starts, so ready
     * and result events are not missed. Saved selections are reused only when a result was saved
     * less than five minutes ago.
     */
    @Override
    protected void onCreate(Bundle state)
    {
        super.onCreate(state);
        setContentView(R.layout.activity_junk_clear);
        sourceTag = getIntent().getStringExtra(StringCipher.decrypt(""));
        fromShortcut = getIntent().getBooleanExtra(StringCipher.decrypt(""), false);
        locationInfo = new LocationInfoBean(this);
        app = (AutoApplication) getApplication();
        uiHandler = new UiHandler(this);
        scanType = getIntent().getIntExtra(StringCipher.decrypt(""), 0);
        scanCount = getIntent().getIntExtra(StringCipher.decrypt(""), 0);
        scanLevel = getIntent().getIntExtra(StringCipher.decrypt(""), 0);
        buildJunkGroups();
        pathProvider = new SystemInfo(this);
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCipher.decrypt(""));
        intentFilter.addDataScheme(StringCipher.decrypt(""));
        receiver = new JunkReceiver();
        registerReceiver(receiver, intentFilter);
        if (StringCipher.decrypt("").equals(sourceTag))
        {
            long time = System.currentTimeMillis();
            AppUtils.putPreference(this, StringCipher.decrypt(""), StringCipher.decrypt(""), Long.valueOf(time));
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(StringCipher.decrypt(""), locationInfo.getLocation());
        MobclickAgent.onEvent(this, StringCipher.decrypt(""), map);
        initViews();
        long saveTime = AppUtils.getLongValue(this);
        // Example: a result saved two minutes ago with selection [true, true, false, true, true]
        // counts 4. The scan then restarts with every flag preset except residual, so only that
        // group is awaited.
        if (System.currentTimeMillis() - saveTime < 5 * 60 * 1000 && JCResultFragment.savedSelection != null)
        {
            int selectCount = 0;

            for (int i = 0; i < JCResultFragment.savedSelection.length; i++)
            {
                if (JCResultFragment.savedSelection[i])
                {
                    selectCount++;
                }
            }
            // When exactly five entries are selected, scanning is skipped and the screen goes
            // straight to the finish screen.
            if (selectCount == 5)
            {
                AutoJunkCleanActivity.postCleanFinish(true);
                finish();
            }
            else
            {
                startService(new Intent(this, AutoCleanLocalService.class));
                startScan(JCResultFragment.savedSelection);
            }
        }
        else
        {
            // Stale or missing selections are discarded before a full scan.
            JCResultFragment.savedSelection = null;
            startService(new Intent(this, AutoCleanLocalService.class));
            startScan(null);
        }
    } // end protected void onCreate(Bundle state)

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the polling thread, and removing the handler's callbacks drops the pending timeout
        // so JunkScanCancel is not posted after destruction.
        cancelled = true;
        uiHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanPath item)
    {
        if (!suppressEvents)
        {
            String temp = item.getName();
            // What-code 5 carries the current path name for the handler to show.
            Message message = Message.obtain(null, 5);
            message.obj = temp;
            uiHandler.sendMessage(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanGroupDone status)
    {
        // Values 1 to 5 mark the clipboard, cache, residual, APK and ad groups done; whichever
        // group finishes last sends the finish message, and other values are ignored.
        switch (status.getValue())
        {
            case 1:
                String clipText = readClipboardText();
                // An empty clipboard adds no item, but the clipboard group is still marked done
                // below.
                if (!TextUtils.isEmpty(clipText))
                {
                    // The clipboard text becomes a junk item whose size is its character count; it
                    // is sent as what-code 7.
                    JunkItem item = new JunkItem(4, null, clipText.length(), null,
                            2, true, "",
                            getString(R.string.clipboard), null, null);
                    item.expanded = true;
                    item.extraInfo = clipText;
                    Message message = Message.obtain(null, 7);
                    message.obj = item;
                    uiHandler.sendMessage(message);
                }
                clipboardScanDone = true;
                if (cacheScanDone && residualScanDone && apkScanDone && adScanDone)
                {
                    sendFinishMessage();
                }
                break;
            case 2:
                if (adScanDone == true)
                {
                    ;
                }
                cacheScanDone = true;
                if (clipboardScanDone && residualScanDone && apkScanDone && adScanDone)
                {
                    sendFinishMessage();
                }
                break;
            case 3:
                residualScanDone = true;
                if (cacheScanDone && clipboardScanDone && apkScanDone && adScanDone)
                {
                    sendFinishMessage();
                }
                break;
            case 4:
                apkScanDone = true;
                if (cacheScanDone && residualScanDone && clipboardScanDone && adScanDone)
                {
                    sendFinishMessage();
                }
                break;
            case 5:
                if (cacheScanDone == true)
                {
                    ;
                }
                adScanDone = true;
                if (cacheScanDone && residualScanDone && clipboardScanDone && apkScanDone)
                {
                    sendFinishMessage();
                }
                break;
        } // end switch (status.getValue())
    } // end public void onEventMainThread(ScanGroupDone status)

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final JunkItemHolder event)
    {
        processEventSeen = true;
        if (!suppressEvents)
        {
            int what = 0;
            // Maps item categories to handler codes: 1→3, 2→2, 3→4, 5→8, 8→12 and 10→16. Any other
            // category is sent with code 0.
            switch (event.getItem().category)
            {
                case 1:
                    what = 3;
                    break;
                case 2:
                    what = 2;
                    // Category 2 items also carry the running-process list, which is kept here.
                    runningProcesses = event.getItem().runningProcesses;
                    break;
                case 3:
                    what = 4;
                    break;
                case 5:
                    // Category-5 items whose key passes isJunkPath are dropped.
                    if (event.getItem().uniqueKey != null
                            && isJunkPath(event.getItem().uniqueKey))
                    {
                        return;
                    }
                    what = 8;
                    break;
                case 8:
                    what = 12;
                    break;
                case 10:
                    what = 16;
                    break;
            } // end switch (event.getItem().category)
            Message message = Message.obtain(null, what);
            message.obj = event.getItem();
            uiHandler.sendMessage(message);
        }
    } // end public void onEventMainThread(final JunkItemHolder event)

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProcessFound found) {
        // Accepted only before showResult caches a result; each process is first reported as a
        // scan path with code 5, then as a memory junk item with code 7.
        if (!skipCleanEvents && !StoragePaths.initialized) {
            junkFound = true;
            float memory = found.getProcess().getMemory();
            String processName = found.getProcess().getLabel();
            String packageName = found.getProcess().getPackageName();
            boolean checked = found.getProcess().isChecked();

            Message message = Message.obtain(null, 5);
            message.obj = packageName;
            uiHandler.sendMessage(message);

            // The float memory value is truncated to whole units for the item size, and the
            // process id is stored in depth.
            JunkItem item = new JunkItem(4, null, (long) memory, processName,
                    2, true, "",
                    packageName, null, null);
            item.checked = checked;
            item.depth = found.getProcess().getPid();
            item.selectable = found.getProcess().isSelected();
            Message message2 = Message.obtain(null, 7);
            message2.obj = item;
            uiHandler.sendMessage(message2);
        } // end if (!skipCleanEvents && !StoragePaths.initialized)
    } // end public void onEventMainThread(ProcessFound found)

    /**
     * This subscriber has no thread mode, so it runs on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(FinishEvent event)
    {
        if (event.isFinishDirect())
        {
            Intent intent = new Intent(this, event.getTargetClass());
            // The direct path sends the size and unit joined as one string, along with the source
            // class name and the event's flags.
            intent.putExtra(StringCipher.decrypt(""), junkSizeText.getText().toString()
                    + unitText.getText().toString());
            intent.putExtra(StringCipher.decrypt(""), AutoJunkCleanActivity.class.getSimpleName());
            intent.putExtra(StringCipher.decrypt(""), event.isFinishDirect());
            intent.putExtra(StringCipher.decrypt(""), event.getExtraValue());
            startActivity(intent);
            finish();
        }
        else
        {
            Intent intent = new Intent(this, AutoCleaningActivity.class);
            // Requires the size text to hold a plain integer, as the size formatters write it; any
            // other text makes Integer.valueOf throw.
            intent.putExtra(StringCipher.decrypt(""), Integer.valueOf(junkSizeText.getText().toString()));
            intent.putExtra(StringCipher.decrypt(""), unitText.getText().toString());
            intent.putExtra(StringCipher.decrypt(""), event.getExtraValue());
            startActivity(intent);
            finish();
        } // end else
    } // end public void onEventMainThread(FinishEvent event)

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JunkSizeUpdate e)
    {
        if (junkGroups != null)
        {
            // Refreshes each group's size label by posting JunkUtils.formatTotalJunk of the
            // matching group to its view.
            for (int i = 0; i < groupSizeViews.length; i++)
            {
                TextView tv = groupSizeViews[i];
                if (junkGroups.size() < i)
                {
                    break;
                }
                final JunkCategory parent = (JunkCategory) junkGroups.get(i);
                if (tv != null)
                {
                    tv.post(new Runnable() {
                        @Override
                        public void run() {
                            tv.setText(JunkUtils.formatTotalJunk(parent, tv.getText().toString(), AutoJunkCleanActivity.this));
                        }
                    });
                }
            } // end for (int i = 0; i < groupSizeViews.length; i++)
        } // end if (junkGroups != null)
    } // end public void onEventMainThread(JunkSizeUpdate e)

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JunkCleanerReady e) {
        // Read by the polling thread in startScan; once both ready flags are true, the scan-start
        // events are posted.
        junkCleanerReady = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProcessCleanerReady e) {
        processCleanerReady = true;
    }

    @Subscribe
    public void onEventMainThread(JunkSize event)
    {
        long value;
        String unit;
        unit = StringCipher.decrypt("");
        // Uses the same ranges and truncating shifts as updateSizeText, applied to the event's
        // value.
        if (event.value >= 1073741824L)
        {
            value = event.value >> 30;
            unit = StringCipher.decrypt("");
        }
        else if (event.value >= 1048576L)
        {
            value = event.value >> 20;
            unit = StringCipher.decrypt("");
        }
        else if (event.value >= 1024L)
        {
            value = event.value >> 10;
            unit = StringCipher.decrypt("");
        }
        else
        {
            value = event.value;
            unit = StringCipher.decrypt("");
        } // end else
        junkSizeText.setText(value + "");
        unitText.setText(unit);
    } // end public void onEventMainThread(JunkSize event)

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AutoApplication.instance.trackScreen(logTag);
        // Registers again only when not already registered, since EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AutoApplication.postEvent();
    }
}
