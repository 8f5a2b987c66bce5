/*
 * Runs a memory-boost screen. It starts AutoCleanLocalService, exchanges EventBus events with it
 * to collect running processes, lists them with a header and a footer, and shows the total memory
 * of the selected entries. When the boost button is pressed (or automatically when autoStart is
 * set), it posts a ProcessList event for each selected process and flies app icons to the screen
 * centre. It then hands the boosted list to AutoApplication and AutoBoostFinishActivity. The
 * required order is: onStart pings the service until ProcessCleanerReady arrives, then posts
 * ProcessScanStart. ProcessFound events fill allProcesses. ScanState 2 builds visibleProcesses and
 * enables boosting. The adapter and every count read visibleProcesses, which is only changed on
 * the main thread.
 */
package com.app.auto.mobile.booster.boost;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.autoads.igeil.service.AdCacheService;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.boost.bean.CleanModes;
import com.app.auto.mobile.booster.boost.bean.ProcessInfo;
import com.app.auto.mobile.booster.commfg.AutoCleanLocalService;
import com.app.auto.mobile.booster.commfg.BaseActivity;
import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;
import com.app.auto.mobile.booster.commfg.event.ProcessFound;
import com.app.auto.mobile.booster.commfg.event.ScanState;
import com.app.auto.mobile.booster.commfg.event.NameHolder;
import com.app.auto.mobile.booster.commfg.event.Option;
import com.app.auto.mobile.booster.commfg.event.ScanProgress;
import com.app.auto.mobile.booster.commfg.event.ProcessList;
import com.app.auto.mobile.booster.commfg.event.ProcessScanStop;
import com.app.auto.mobile.booster.commfg.event.ProcessChecked;
import com.app.auto.mobile.booster.commfg.util.AppUtils;
import com.app.auto.mobile.booster.commfg.util.FileSizeFormat;
import com.app.auto.mobile.booster.commfg.util.MemoryUtil;
import com.app.auto.mobile.booster.commfg.util.PrefsHelper;
import com.app.auto.mobile.booster.commfg.util.RunningProcessComparator;
import com.app.auto.mobile.booster.commfg.util.SystemInfo;
import com.app.auto.mobile.booster.commfg.view.SettingsMenu;
import com.app.auto.mobile.booster.junk.model.ProcessCleanerReady;
import com.app.auto.mobile.booster.junk.model.ProcessCleanerPing;
import com.app.auto.mobile.booster.junk.model.ProcessScanStart;
import com.app.auto.mobile.booster.main.AutoApplication;
import com.app.auto.mobile.booster.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener for the two title bars and the boost button. Every list mutation
 * below must be followed by processAdapter.notifyDataSetChanged() to keep the ListView consistent
 * with its adapter.
 */
public class AutoBoostActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Made non-clickable in onCreate and clickable again only when ScanState 2 arrives; onClick
     * hides it after the first press.
     */
    private TextView boostButton;
    private View ramToBeCleanView;
    private View ramToBeCleanView2;
    private LayoutInflater inflater;
    private Intent cleanServiceIntent;
    private SettingsMenu settingsMenu;
    private View footerView = null;
    private View boostView;
    private TextView memorySizeText;
    private TextView memorySizeText2;
    private TextView unitText;
    private TextView unitText2;
    private LinearLayout boostCleanLayout;
    private LinearLayout finishLayout;
    private LinearLayout resultLayout;
    private RelativeLayout headerWaveLayout;
    private RelativeLayout headerWaveView;
    private TextView loadingText;
    private Drawable defaultIcon;
    private PackageManager packageManager;
    public int displayWidth;
    private ListView processList;
    private TextView processCountText;
    private SystemInfo systemInfo;
    private ProcessAdapter processAdapter;
    /**
     * Collects the entries actually boosted by startBoost; openResultPage copies them into
     * AutoApplication.runningProcesses and posts them in one ProcessList event.
     */
    ArrayList<RunningProcessBean> boostedProcesses = new ArrayList<>();
    private int animationCount = 0;
    protected int apiLevel = 21;
    /**
     * Backing list of processAdapter, with header and footer views added around it. Its index i
     * maps to ListView position i + getHeaderViewsCount().
     */
    private ArrayList<RunningProcessBean> visibleProcesses = null;
    /**
     * Every distinct process received from ProcessFound, after merging by name; visibleProcesses
     * is refreshed from it in batches and fully at ScanState 2.
     */
    private ArrayList<RunningProcessBean> allProcesses = null;
    private ProcessInfo processInfo = null;
    private int launchMode = 0;
    private int launchSource;
    private String sourceTag;
    private SharedPreferences preferences;
    /**
     * Set to true by the first ProcessFound event.
     */
    private Boolean loaded = false;
    /**
     * Sum of getMemory() over selected visible entries, recomputed by computeTotalMemory and sent
     * to the finish screen both raw and formatted.
     */
    private long totalMemoryBytes = 0;
    private int memoryPercent = 0;
    /**
     * Last value from ScanState: 1 empties the visible list, 2 finalises it.
     */
    private int scanState = 0;
    private int totalMemory = 0;
    /**
     * Ensures ProcessScanStart is posted at most once per activity instance, since it stays true
     * once the start thread or ScanState 2 sets it.
     */
    private boolean finishedScan = false;
    /**
     * Read by the background ping loop started in onStart so the loop ends once the activity is
     * destroyed.
     */
    private boolean destroyed = false;
    /**
     * Counts new entries since the last batch refresh; refresh happens when it equals batchSize,
     * i.e. at the 8th new process, then every 7 after (15th, 22nd, ...).
     */
    private int batchCount = 0;
    /**
     * needsRefresh and killPending gate removeKeptProcesses: it does nothing unless one of them is
     * true.
     */
    private boolean needsRefresh = false;
    private boolean killPending = false;
    private int batchSize = 7;
    /**
     * startBoost is a no-op until ScanState 2 sets this.
     */
    private boolean scanComplete = false;
    /**
     * Written from an EventBus ASYNC thread and polled by the onStart thread; reset to false on
     * each onStart so the service is pinged again.
     */
    private boolean processCleanerReady = false;
    private ViewGroup adContainer;
    private AutoApplication appInstance;
    /**
     * Names of boosted non-system processes that have a value stored under their name via
     * AppUtils.getStoredValue.
     */
    protected ArrayList<String> killedPackages = new ArrayList<>();


    /**
     * Builds one 2-second accelerating animation set. The icon moves by the given deltas to
     * (screenWidth/2 - 100, screenHeight/2 - 100) while shrinking to nothing about its own centre
     * and fading to 10% opacity. Because the view is added to boostViewLayer with default
     * placement, the deltas act as coordinates from the layer's top-left; on a 1080x1920 display
     * the target is (440, 860).
     */
    private void animateIconFly(final ImageView imageView, float fromXDelta, float fromYDelta) {

        TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, screenWidth / 2 - 100, fromYDelta, screenHeight / 2 - 100);
        translateAnimation.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(2000L);
        animationSet.setInterpolator(new AccelerateInterpolator());
        // Renders the animating icon in a hardware layer when the window is hardware-accelerated,
        // otherwise a software layer; the layer is dropped again when the animation ends.
        if (imageView.isHardwareAccelerated())
            imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override

            public void onAnimationEnd(Animation animation) {
                // onAnimationEnd is invoked while the parent is drawing, so removing the view
                // there directly could disturb the draw pass; posting defers the removal to the
                // next loop iteration.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        imageView.setVisibility(View.GONE);
                        imageView.setLayerType(View.LAYER_TYPE_NONE, null);
                        boostViewLayer.removeView(imageView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        imageView.startAnimation(animationSet);
    }

    /**
     * Screen size in pixels, filled by startIconAnimations before any icon is scheduled; randomX,
     * randomY and animateIconFly rely on it.
     */
    private int screenWidth;
    private int screenHeight;
    private AutoApplication autoApplication = null;
    private RelativeLayout boostViewLayer;
    private boolean autoStart = false;
    /**
     * Shared main-thread handler for icon flights and the delayed result page; onDestroy and the
     * boost sequence both clear all of its pending callbacks.
     */
    private Handler handler = new Handler();

    private LinearLayout titleLayout;
    private LinearLayout titleLayoutSecond;
    private static final String activityTag = AutoBoostActivity.class.getSimpleName();
    private LocationInfoBean locationInfo;


    // 合并列表重复的item
    private boolean mergeDuplicate(RunningProcessBean process) {
        // Linear search by processName over allProcesses. On a match the new memory is added to
        // the existing entry and its label rebuilt, and true tells the caller to drop the new
        // bean. Existing entries must have a non-null processName.
        boolean isDuplicate = false;
        for (RunningProcessBean existingProcess : this.allProcesses) {
            if (existingProcess.processName.equals(process.processName)) {
                existingProcess.setMemory(existingProcess.getMemory() + process.getMemory());
                float memorySize = existingProcess.getMemory();
                // The cut-off is 1048500 rather than 1048576, so values just under 1 MiB already
                // use the MiB scale. Example: 2097152 bytes gives 2097152/1048576 = 2.0, /0.01 =
                // 200, rounded 200, x0.01 = 2.0. 524288 bytes falls to the KiB branch: 512.0.
                if (memorySize > 1048500) {
                    existingProcess.setLabel((float) ((float) Math.round(memorySize / 1048576.0 / 0.01) * 0.01) + StringCipher.decrypt(""));
                } else
                    existingProcess.setLabel((float) ((float) Math.round(memorySize / 1024.0 / 0.01) * 0.01) + StringCipher.decrypt(""));
                isDuplicate = true;
                break;
            }
        }
        return isDuplicate;
    }

    /**
     * Posted after each newly added process. It hides the loading text and recomputes the total
     * and the count from visibleProcesses, which lags allProcesses until the next batch refresh.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public final void run() {
            loadingText.setVisibility(View.GONE);
            computeTotalMemory();
            updateProcessCount();
        }
    };


    /**
     * For three particular source tags the back key reopens MainActivity with CLEAR_TOP and an
     * extra instead of returning to the previous task entry. Both branches go through onReturn,
     * which stops the scan and unregisters from EventBus.
     */
    @Override
    public void onBackPressed() {
        if (StringCipher.decrypt("").equals(this.sourceTag) ||
                StringCipher.decrypt("").equals(this.sourceTag) ||
                StringCipher.decrypt("").equals(this.sourceTag)) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
            startActivity(mainIntent);
            onReturn(null);
            finish();
        } else {
            super.onBackPressed();
            onReturn(null);
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * When autoStart is set the boost is started by startBoostDelayed after the scan, so manual
     * presses are ignored to avoid running it twice.
     */
    public void onBoost(View view) {

        if (this.autoStart) {
            return;
        }
        startBoost();
    }

    private void startBoost() {
        // Only after ScanState 2; before that, visibleProcesses may still be partial.
        if (scanComplete) {
            //滚动到第一个可选项
            scrollToFirstSelectable();
            // Posted to the list so it runs after the scroll from scrollToFirstSelectable has been
            // laid out, making getFirstVisiblePosition and getLastVisiblePosition reflect the new
            // scroll.
            Runnable loadAnimationRunnable = new Runnable() {


                public void runBoostAnimation() {
                    int firstVisibleItem = processList.getFirstVisiblePosition();
                    int lastVisibleItem = processList.getLastVisiblePosition();
                    ArrayList<View> animatedViews = new ArrayList<>();
                    for (int i = 0; i < visibleProcesses.size(); i++) {
                        if (visibleProcesses.get(i).selected) {
                            // Ignored entries are the clipboard and NameHolder placeholders, not
                            // processes; selecting one clears the clipboard instead of posting a
                            // ProcessList event.
                            if (visibleProcesses.get(i).ignored) {
                                clearClipboard();
                            } else {
                                RunningProcessBean process = visibleProcesses.get(i);
                                boostedProcesses.add(process);
                                // One event per boosted pid, tagged 0, whereas openResultPage
                                // later posts the whole boosted list tagged 1.
                                EventBus.getDefault().post(new ProcessList(process.getPid(), 0));
                                String savedLabel = AppUtils.getStoredValue(getApplicationContext(), process.processName);
                                if (!TextUtils.isEmpty(savedLabel)) {
                                    if (!AppUtils.isSystemApp(process.processName)) {
                                        killedPackages.add(process.processName);
                                    }
                                }

                                // Converts the data index to a ListView position by adding the
                                // header count, so it can be compared with the visible range.
                                int position = i + processList.getHeaderViewsCount();
                                if (position >= firstVisibleItem && position <= lastVisibleItem) {
                                    View animatedView = processAdapter.getViewForProcess(i);
                                    if (!animatedViews.contains(animatedView)) {
                                        animatedViews.add(animatedView);
                                    }
                                }
                            }
                        }
                    }
                    boostView = findViewById(R.id.boost);
                    boostView.startAnimation(rotateAnimation);
                    finishLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.GONE);
                    boostCleanLayout.setVisibility(View.VISIBLE);

                    startIconAnimations();
                    // At 2 s all pending callbacks on the shared handler are removed, including
                    // icon flights not yet started. Icons are scheduled at index x 300 ms, so
                    // index 6 (1800 ms) still flies and index 7 (2100 ms) never does. The result
                    // page opens 2 s later, about 4 s after the press.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    openResultPage();

                                }
                            },2000);
                        }
                    },2000);



                }

                @Override
                public void run() {
                    // Disabling the list stops the user from changing selections while the boost
                    // is collected and animated.
                    processList.setEnabled(false);
                    runBoostAnimation();
                }
            };
            processList.post(loadAnimationRunnable);

        }
    }


    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ll_title://返回并关闭功能
            case R.id.ll_title2:

                if (StringCipher.decrypt("").equals(this.sourceTag) ||
                        StringCipher.decrypt("").equals(this.sourceTag) ||
                        StringCipher.decrypt("").equals(this.sourceTag)) {
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
                    startActivity(mainIntent);
                    onReturn(view);
                } else {
                    onReturn(view);
                }
                break;
            case R.id.speedupBoost://加速按钮
                HashMap<String, String> locationMap = new HashMap<>();
                locationMap.put(StringCipher.decrypt(""), locationInfo.getLocation());
                MobclickAgent.onEvent(this, StringCipher.decrypt(""), locationMap);
                onBoost(view);
                // Hidden even when onBoost returned early because of autoStart.
                view.setVisibility(View.GONE);
                long currentTime = System.currentTimeMillis();
                AppUtils.saveLastTimestamp(this, currentTime);
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        // Initialisation order matters. visibleProcesses and ramToBeCleanView must exist before
        // computeTotalMemory, and memorySizeText2 too, since updateMemoryText writes to it. The
        // adapter is then built over the same visibleProcesses instance that the event handlers
        // mutate.
        super.onCreate(bundle);
        /**
         * 广告加载
         */
        AdCacheService.loadAd(30);

        this.setContentView(R.layout.activity_memory_boost);
        adContainer = (ViewGroup) findViewById(R.id.adbanner_container);
        sourceTag = getIntent().getStringExtra(StringCipher.decrypt(""));

        // Registered here and again in onStart only if not yet registered, because onReturn
        // unregisters before finishing.
        EventBus.getDefault().register(this);
        locationInfo = new LocationInfoBean(this);
        HashMap<String, String> locationMap = new HashMap<>();
        locationMap.put(StringCipher.decrypt(""), locationInfo.getLocation());
        MobclickAgent.onEvent(this, StringCipher.decrypt(""), locationMap);
        autoApplication = (AutoApplication) getApplication();
        launchMode = getIntent().getIntExtra(StringCipher.decrypt(""), 0);
        launchSource = getIntent().getIntExtra(StringCipher.decrypt(""), 0);

        this.visibleProcesses = new ArrayList<>();
        this.allProcesses = new ArrayList<>();
        if (getIntent() != null) {
            autoStart = getIntent().getBooleanExtra(StringCipher.decrypt(""), false);
        }
        this.needsRefresh = false;
        this.killPending = false;

        titleLayout = findViewById(R.id.ll_title);
        titleLayout.setOnClickListener(this);
        titleLayoutSecond = findViewById(R.id.ll_title2);
        titleLayoutSecond.setOnClickListener(this);
        memorySizeText = findViewById(R.id.memory_size_text);
        memorySizeText2 = findViewById(R.id.memory_size_text2);
        unitText = (TextView) findViewById(R.id.unit);
        unitText2 = (TextView) findViewById(R.id.unit2);
        boostCleanLayout = (LinearLayout) findViewById(R.id.boost_clean);
        finishLayout = (LinearLayout) findViewById(R.id.san_finish);
        resultLayout = (LinearLayout) findViewById(R.id.relativeLayout5);
        headerWaveLayout = findViewById(R.id.ly_headerWaver);

        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(StringCipher.decrypt(""));
        // Stays invisible until ScanState 2 reveals it with the final list.
        footerView = layoutInflater.inflate(R.layout.task_footer_layout, null);
        footerView.setVisibility(View.INVISIBLE);

        final List<Option> extraMenuOptions = new ArrayList<>();
        final Option autoCleanOption = new Option();
        autoCleanOption.setText(this.getString(R.string.task_auto_kill_setting));
        extraMenuOptions.add(autoCleanOption);
        final Option taskOption = new Option();
        taskOption.setText(this.getString(R.string.task));
        extraMenuOptions.add(taskOption);
        final Option widgetOption = new Option();
        widgetOption.setText(this.getString(R.string.create_widget_title));
        extraMenuOptions.add(widgetOption);

        settingsMenu = new SettingsMenu(this, extraMenuOptions);
        boostButton = findViewById(R.id.speedupBoost);
        boostButton.setClickable(false);

        boostButton.setOnClickListener(this);

        this.systemInfo = new SystemInfo(this);
        this.loadingText = (TextView) this.findViewById(R.id.tv_loadingProcessView);
        this.ramToBeCleanView = this.findViewById(R.id.iv_ramToBeClean);
        this.ramToBeCleanView2 = this.findViewById(R.id.iv_ramToBeClean2);

        this.inflater = (LayoutInflater) this.getSystemService(StringCipher.decrypt(""));
        this.computeTotalMemory();
        // Header is added before setAdapter, which older Android versions require for
        // addHeaderView to work.
        View headerContainer = LayoutInflater.from(this).inflate(R.layout.header_mem_boost, (ViewGroup) null);
        this.processCountText = (TextView) headerContainer.findViewById(R.id.tv_runningProcessCount);
        this.processList = this.findViewById(R.id.swipProcessList);
        this.processAdapter = new ProcessAdapter(this, this, this.visibleProcesses);
        this.processList.addHeaderView(headerContainer);
        this.processList.addFooterView(footerView);
        this.processList.setAdapter(this.processAdapter);

        this.displayWidth = this.getResources().getDisplayMetrics().widthPixels;
        this.packageManager = this.getPackageManager();
        this.loaded = false;
        this.cleanServiceIntent = new Intent(this, AutoCleanLocalService.class);
        computeMemoryPercent();
        appInstance = (AutoApplication) getApplication();
        preferences = appInstance.getPrefs();
        if (StringCipher.decrypt("").equals(sourceTag)) {
            long connectionTime = System.currentTimeMillis();
            AppUtils.putPreference(AutoBoostActivity.this, StringCipher.decrypt(""), StringCipher.decrypt(""), connectionTime);
        }

        headerWaveView = findViewById(R.id.ly_headerWaver);
        // Loaded once and started on the boost view when boosting begins.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_scan_f);
        int mainColor = Color.parseColor(this.getString(R.string.main_color));
        int redColor = Color.parseColor(this.getString(R.string.main_red));
        // Animates an int colour property of the header wave view from main_color to main_red over
        // 2 s. ArgbEvaluator interpolates per channel, and repeat count 1 with RESTART plays the
        // sweep twice from the start.
        ValueAnimator colorSwitch = ObjectAnimator.ofInt(headerWaveView, StringCipher.decrypt(""),
                mainColor, redColor);
        colorSwitch.setDuration(2000L);
        colorSwitch.setEvaluator(new ArgbEvaluator());
        colorSwitch.setRepeatCount(1);
        colorSwitch.setRepeatMode(ValueAnimator.RESTART);
        colorSwitch.start();
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private Animation rotateAnimation;

    @Override
    protected void onDestroy() {
        AdCacheService.release(30);
        this.destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        if (this.visibleProcesses != null) {
            this.visibleProcesses.clear();
        }
        if (this.allProcesses != null) {
            this.allProcesses.clear();
        }
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ASYNC mode runs this on a background thread, so it only sets the flag polled by the onStart
     * loop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(final ProcessCleanerReady ready) {
        this.processCleanerReady = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScanProgress event) {
        if (!this.scanComplete) {
            final int progress = event.progress;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NameHolder holder) {
        final RunningProcessBean process = new RunningProcessBean();
        process.ignored = true;
        process.note = holder.getName();
        process.selected = true;
        process.uid = CleanModes.MODE_SIMPLE;
        this.visibleProcesses.add(process);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ProcessChecked checked) {
        // Only when count is 0: the first visible entry whose processName equals the event text
        // becomes selected, and the list is redrawn. The total is not recomputed here.
        if (checked.count == 0) {
            final String text = checked.getText();
            for (RunningProcessBean process : this.visibleProcesses) {
                if (process.processName.equals(text)) {
                    process.selected = true;
                    break;
                }
            }
            this.processAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ProcessFound found) {
        this.loaded = true;
        this.processInfo = found.getProcess();

        if (this.processInfo != null) {
            final RunningProcessBean process = new RunningProcessBean();
            if (this.processInfo.isChecked()) {
                process.selected = false;
                process.setImportance(this.getResources().getColor(R.color.gray));
            } else {
                process.selected = true;
                process.setImportance(this.getResources().getColor(R.color.textgray));
            }
            if (this.processInfo.isSelected()) {
                process.uid = CleanModes.MODE_FULL;
            } else {
                process.uid = CleanModes.MODE_SIMPLE;
            }
            process.pid = this.processInfo.getPid();
            process.processName = this.processInfo.getLabel();
            // Rounds CPU usage to two decimals: 3.14159 / 0.01 = 314.159, rounded to 314, times
            // 0.01 gives 3.14.
            process.setCpuUsage((float) (Math.round(this.processInfo.getCpuUsage() / 0.01) * 0.01));
            process.setMemory(this.processInfo.getMemory());
            float memorySize = this.processInfo.getMemory();
            if (memorySize > 1048500) {
                process.setLabel((float) ((float) Math.round(memorySize / 1048576.0 / 0.01) * 0.01) + StringCipher.decrypt(""));
            } else
                process.setLabel((float) ((float) Math.round(memorySize / 1024.0 / 0.01) * 0.01) + StringCipher.decrypt(""));

            process.packageName = this.processInfo.getPackageName();

            // A name already present only grows the existing entry's memory, so it neither becomes
            // a new row nor advances the batch counter.
            if (!mergeDuplicate(process)) {
                allProcesses.add(process);

                // The check runs before the increment, so batchCount reaches 7 only after seven
                // additions past the last reset; the visible copy therefore trails allProcesses by
                // up to seven entries.
                if (batchCount == batchSize) {
                    batchCount = 0;
                    visibleProcesses.clear();
                    visibleProcesses.addAll(allProcesses);
                    processAdapter.notifyDataSetChanged();
                }
                batchCount++;
                handler.post(updateRunnable);
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScanState state) {

        boostButton.setVisibility(View.VISIBLE);
        memorySizeText2.setText(memorySizeText.getText().toString());
        unitText2.setText(unitText.getText().toString());
        this.scanState = state.getValue();
        if (this.scanState == 1) {

            this.visibleProcesses.clear();
        }
        // Final state: the visible list is rebuilt from allProcesses, sorted by
        // RunningProcessComparator, then regrouped with selected entries first.
        if (this.scanState == 2) {
            this.visibleProcesses.clear();
            this.visibleProcesses.addAll(allProcesses);
            Collections.sort(visibleProcesses, new RunningProcessComparator());
            moveSelectedToTop();
            this.finishedScan = true;
            this.scanComplete = true;
            FileSizeFormat.formatWithUnit(MemoryUtil.readTotalMemory() -
                    MemoryUtil.getAvailableMemory(this));
            // Totals are computed before the clipboard entry is inserted, so its memory, set to
            // the text length, is not counted until the next recomputation.
            computeTotalMemory();
            updateProcessCount();
            headerWaveLayout.setVisibility(View.GONE);
            boostButton.setClickable(true);
            String clipboard = this.readClipboardText();
            if (!TextUtils.isEmpty(clipboard)) {
                final RunningProcessBean clipProcess = new RunningProcessBean();
                clipProcess.ignored = true;
                clipProcess.note = clipboard;
                clipProcess.selected = true;
                clipProcess.uid = CleanModes.MODE_SIMPLE;
                clipProcess.setImportance(this.getResources().getColor(R.color.textgray));
                clipProcess.setMemory(clipboard.length());
                // Inserted at index 0 after sorting, so it stays at the top of the list.
                this.visibleProcesses.add(0, clipProcess);
            }
            footerView.setVisibility(View.VISIBLE);
            processAdapter.notifyDataSetChanged();
            // The automatic path waits 500 ms through startBoostDelayed before boosting.
            if (autoStart) {
                startBoostDelayed();
            }
        }
    }

    @SuppressLint("NewApi")
    private String readClipboardText() {
        String content = "";
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                final ClipboardManager service = (ClipboardManager) this.getSystemService(StringCipher.decrypt(""));
                if (service != null && service.hasText()) {
                    content = String.valueOf(service.getText());
                    if (content == null) {
                        content = "";
                    }
                }
            } else {
                final android.content.ClipboardManager service2 = (android.content.ClipboardManager) this.getSystemService(StringCipher.decrypt(""));
                if (service2 != null && service2.hasText()) {
                    content = String.valueOf(service2.getText());
                    if (content == null) {
                        content = "";
                    }
                }
            }
        } catch (Exception ex) {
        }
        return content.trim();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdCacheService.showAdIn(30, adContainer);
        AutoApplication.instance.trackScreen(activityTag);

        final PackageManager packageManager = this.getPackageManager();
        try {
            final ActivityInfo activityInfo = packageManager.getActivityInfo(this.getComponentName(), 0);
            final String string = activityInfo.loadLabel(packageManager).toString();
            final String string2 = this.getResources().getString(R.string.app_name);
            if (string == null || "".equals(string) || string2.equals(string)) {
                String name = activityInfo.name;
                AutoApplication.postEvent();
                this.removeKeptProcesses();
            }
            AutoApplication.postEvent();
            this.removeKeptProcesses();
        } catch (Exception ex) {
        }
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posting ProcessScanStop tells listeners to stop scanning; the activity unregisters first so
     * no further events reach it while finishing.
     */
    public void onReturn(final View view) {
        EventBus.getDefault().post(new ProcessScanStop());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (launchMode == 1) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.destroyed = false;
        this.processCleanerReady = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                while (!AutoBoostActivity.this.processCleanerReady && !AutoBoostActivity.this.destroyed) {
                    SystemClock.sleep(200L);
                    AutoBoostActivity.this.startService(new Intent(AutoBoostActivity.this, AutoCleanLocalService.class));
                    EventBus.getDefault().post(new ProcessCleanerPing());
                }
                if (!AutoBoostActivity.this.finishedScan && !AutoBoostActivity.this.destroyed) {
                    AutoBoostActivity.this.finishedScan = true;
                    EventBus.getDefault().post(new ProcessScanStart());
                }
            }
        }).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sums getMemory() over every selected visible entry, ignored placeholders included.
     * Math.round here resolves to the float overload, so the long sum passes through a float and
     * comes back as an int before display.
     */
    public void computeTotalMemory() {
        this.totalMemory = 0;
        this.totalMemoryBytes = 0;

        for (final RunningProcessBean process : this.visibleProcesses) {
            if (process.selected) {
                this.totalMemoryBytes += process.getMemory();
            }
        }
        this.totalMemory = Math.round(this.totalMemoryBytes);
        this.updateMemoryText(this.totalMemory);
    }

    /**
     * Picks the unit text by FileSizeFormat.getUnitLevel: level 2 and level 3 have their own text,
     * and level 1 or any other level uses the default. It then writes the formatted number into
     * the header's amount text and memorySizeText2.
     */
    protected void updateMemoryText(final int memorySize) {
        final TextView textView = (TextView) this.ramToBeCleanView.findViewById(R.id.unit);
        int unitLevel = FileSizeFormat.getUnitLevel(memorySize);
        switch (unitLevel) {
            case 1:
            default:
                textView.setText(StringCipher.decrypt(""));
                break;
            case 2:
                textView.setText(StringCipher.decrypt(""));
                break;
            case 3:
                textView.setText(StringCipher.decrypt(""));
                break;
        }

        final String formatSize = FileSizeFormat.formatSize(memorySize);
        final TextView textView2 = (TextView) this.ramToBeCleanView.findViewById(R.id.memory_size_text);
        textView2.setText(formatSize);

        memorySizeText2.setText(formatSize);


    }

    /**
     * Skips ignored placeholder rows so the list scrolls to the first real process; the header
     * count converts the data index into a ListView position.
     */
    public void scrollToFirstSelectable() {
        for (int i = 0; i < this.visibleProcesses.size(); i++) {
            if (this.visibleProcesses.get(i).selected && !this.visibleProcesses.get(i).ignored) {
                this.processList.setSelection(i + this.processList.getHeaderViewsCount());
                break;
            }
        }
    }

    /**
     * The count includes clipboard and NameHolder placeholders, since it is simply the visible
     * list size.
     */
    private void updateProcessCount() {
        if (this.visibleProcesses != null) {
            this.processCountText.setText("" + this.visibleProcesses.size());
        }
    }

    /**
     * Two ordered passes keep the relative order inside each group: [A selected, B, C selected]
     * becomes [A, C, B].
     */
    public void moveSelectedToTop() {
        final List<RunningProcessBean> list = new ArrayList<RunningProcessBean>();
        for (RunningProcessBean process : this.visibleProcesses) {
            if (process.selected) {
                list.add(process);
            }
        }
        for (RunningProcessBean process : this.visibleProcesses) {
            if (!process.selected) {
                list.add(process);
            }
        }
        this.visibleProcesses.clear();
        this.visibleProcesses.addAll(list);
        this.processAdapter.notifyDataSetChanged();
    }

    /**
     * Used share of RAM as a whole percentage: total 4,000,000 and available 1,000,000 give
     * 3,000,000 / 4,000,000 = 0.75, shown as 75.
     */
    private void computeMemoryPercent() {
        this.memoryPercent = (int) Math.round(
                ((float) (MemoryUtil.readTotalMemory() -
                        MemoryUtil.getAvailableMemory(this))
                        / MemoryUtil.readTotalMemory()) * 1.0 * 100.0);
    }

    /**
     * Synchronized so overlapping resume calls do not iterate the list together. Entries whose
     * name SystemInfo reports as neither a running process nor a running service get a ProcessList
     * event and are removed through the iterator, which is the only safe way to delete during this
     * loop.
     */
    private synchronized void removeKeptProcesses() {
        if (visibleProcesses != null) {
            if (needsRefresh || killPending) {
                Iterator i = visibleProcesses.iterator();
                RunningProcessBean process;
                while (i.hasNext()) {
                    process = (RunningProcessBean) i.next();
                    if (systemInfo.isProcessRunning(process.processName) ||
                            systemInfo.isServiceRunning(process.processName)) {
                        continue;
                    }
                    EventBus.getDefault().post(new ProcessList(process.getPid(), 0));
                    i.remove();
                    processAdapter.notifyDataSetChanged();
                    try {
                        // Clears killPending once the launching intent carries this extra, whether
                        // or not the names match.
                        if (getIntent().hasExtra(StringCipher.decrypt(""))) {
                            String packageName = getIntent().getStringExtra(StringCipher.decrypt(""));
                            if (!TextUtils.isEmpty(packageName) && packageName.equals(process.processName)) {
                            }
                            killPending = false;
                        }
                    } catch (Exception e) {
                        // Ignore errors
                    }
                }
                // Reset after one pass so later resumes skip the scan unless a flag is raised
                // again.
                needsRefresh = false;
            }
        }
    }

    @SuppressLint("NewApi")
    public boolean clearClipboard() {
        boolean success = false;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ((ClipboardManager) this.getSystemService(StringCipher.decrypt(""))).setText("");
            } else {
                ((android.content.ClipboardManager) this.getSystemService(StringCipher.decrypt("")))
                        .setPrimaryClip(ClipData.newPlainText("", ""));
            }
            success = true;
        } catch (Exception ex) {
        }
        return success;
    }

    /**
     * Schedules one flying icon for each selected adapter entry. The delay is the adapter index x
     * 300 ms, so unselected rows leave gaps in the timing. Icons are looked up using processName
     * as the package name.
     */
    private void startIconAnimations() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        boostViewLayer = (RelativeLayout) findViewById(R.id.rl_boostview);
        for (int i = 0; i < processAdapter.getCount(); i++) {
            if (processAdapter.getProcess(i).selected) {
                final ImageView imageView = new ImageView(AutoBoostActivity.this);
                Drawable appIcon = getAppIcon(processAdapter.getProcess(i).processName);
                imageView.setImageDrawable(appIcon);

                final int finalI = i;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boostViewLayer.addView(imageView);
                        animateIconFly(imageView, randomX(), randomY());
                    }
                }, finalI * 300);

            }
        }
    }

    /**
     * Uniform in [0, screenWidth), and randomY in [0, screenHeight); both need startIconAnimations
     * to have set the screen size, since nextInt throws for a bound of 0.
     */
    private int randomX() {
        return new Random().nextInt(screenWidth);
    }

    private int randomY() {
        return new Random().nextInt(screenHeight);
    }

    /**
     * Falls back to defaultIcon for an empty name, for a failed lookup such as an unknown package,
     * and after an OutOfMemoryError while loading the drawable.
     */
    public Drawable getAppIcon(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return defaultIcon;
        }
        Drawable drawable = null;
        try {
            drawable = packageManager.getApplicationIcon(pkgName);
        } catch (Exception e) {
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
            drawable = null;
        }
        if (drawable == null) {
            drawable = defaultIcon;
        }

        return drawable;
    }

    public void startBoostDelayed() {
        // Uses a new Handler rather than the shared one, so onDestroy's removeCallbacksAndMessages
        // does not cancel this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startBoost();
            }
        }, 500);
    }

    /**
     * Replaces AutoApplication.runningProcesses in place with the boosted entries, creating it on
     * first use. It then updates stored counters and a timestamp and opens AutoBoostFinishActivity
     * with the freed total, launch mode, source, autoStart and this class name. Finally it posts
     * the whole boosted list and finishes.
     */
    public void openResultPage() {
        if (AutoApplication.runningProcesses == null) {
            AutoApplication.runningProcesses = new ArrayList<>();
        } else {
            AutoApplication.runningProcesses.clear();
        }
        AutoApplication.runningProcesses.addAll(this.boostedProcesses);

        AutoApplication.instance.getFirstInstallTime();
        final Locale locale = this.getResources().getConfiguration().locale;
        // Increments the PrefsHelper counter only when PrefsHelper reports expiry and the UI
        // language differs from one particular language.
        if (PrefsHelper.isExpired(this) && !locale.getLanguage().equals(StringCipher.decrypt(""))) {
            PrefsHelper.storeInt(this, PrefsHelper.getStoredInt(this) + 1);
        }

        // commit() writes synchronously, so the timestamp and counter are stored before the next
        // activity starts.
        SharedPreferences.Editor editor = autoApplication.getPrefs().edit();
        editor.putLong(StringCipher.decrypt(""), System.currentTimeMillis());
        editor.commit();

        SharedPreferences prefs = autoApplication.getPrefs();
        prefs.edit().putInt(StringCipher.decrypt(""), prefs.getInt(StringCipher.decrypt(""), 0) + 1).commit();

        final Intent finishIntent = new Intent(this, AutoBoostFinishActivity.class);
        finishIntent.putExtra(StringCipher.decrypt(""), 1);
        finishIntent.putExtra(StringCipher.decrypt(""), totalMemoryBytes);
        finishIntent.putExtra(StringCipher.decrypt(""), launchMode);
        finishIntent.putExtra(StringCipher.decrypt(""), launchSource);
        finishIntent.putExtra(StringCipher.decrypt(""), FileSizeFormat.formatWithUnit(totalMemoryBytes));
        finishIntent.putExtra(StringCipher.decrypt(""), autoStart);
        finishIntent.putExtra(StringCipher.decrypt(""), AutoBoostActivity.class.getSimpleName());
        finishIntent.putExtra(StringCipher.decrypt(""), getIntent().getBooleanExtra(StringCipher.decrypt(""), false));
        finishIntent.setFlags(67108864);
        startActivity(finishIntent);
        EventBus.getDefault().post(new ProcessList(boostedProcesses, 1));
        this.finish();
    }
}
