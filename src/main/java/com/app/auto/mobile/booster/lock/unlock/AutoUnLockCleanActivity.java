/*
 * Runs a cleanup screen after the device is unlocked. onCreate exits at once if a cleanup ran in
 * the last ten seconds, the keyguard is still locked or LockScreenManager is showing. Otherwise it
 * stamps the time, logs an analytics event, and either asks through a timed tip dialog or starts
 * the scan directly. The scan path kills running processes in buildNextIntent and then plays a
 * rotating animation a random number of times. When the animation ends, the activity either shows
 * an ad dialog, whose dismissal finishes it, or starts the next screen and finishes.
 */
package com.app.auto.mobile.booster.lock.unlock;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.mobile.booster.commfg.bean.RunningProcessBean;
import com.app.auto.autoads.igeil.service.AdCacheService;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.BaseActivity;
import com.app.auto.mobile.booster.commfg.util.AppUtils;
import com.app.auto.mobile.booster.commfg.util.ProcessUtil;
import com.app.auto.mobile.booster.lock.LockScreenManager;
import com.app.auto.mobile.booster.lock.LockStateHelper;
import com.app.auto.mobile.booster.main.AutoStartActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 *  解锁清理
 */
public class AutoUnLockCleanActivity extends BaseActivity {

	/**
	 * Created only by showTipDialog, which runs only when showTip is true.
	 */
	private UnlockTipDialog tipDialog;

	/**
	 * Created in showTipDialog to carry the auto-dismiss timeout; both dialog buttons clear it
	 * before acting.
	 */
	private Handler handler;

	/**
	 * When true, onCreate asks through the tip dialog before scanning; when false it scans at
	 * once.
	 */
	private boolean showTip = false;

	/**
	 * Time in milliseconds after which the unanswered tip dialog dismisses itself and the activity
	 * finishes.
	 */
	private int delayMillis = 3000;

	private FrameLayout scanLayout;

	private ImageView cleanBackground;
	private Animation scanAnimation;

	/**
	 * Built by buildNextIntent before the animation starts, and launched at animation end only
	 * when the clean dialog setting is off.
	 */
	private Intent nextIntent;

	//解锁清理的对话窗
	private Dialog unlockDialog;

	/**
	 * Inflated anew on each showCleanDialog; initAdView reads it, so it must be inflated first.
	 */
	private View dialogView = null;

	private LocationInfoBean locationInfo;

	private LinearLayout adContainer;

	/**
	 * Must run before startScanAnimation, which uses cleanBackground and hides scanLayout.
	 */
	private void initViews() {
		scanLayout = (FrameLayout) findViewById(R.id.fl_layout);
		cleanBackground = (ImageView) findViewById(R.id.iv_cleanbackground);
		scanLayout.setVisibility(View.VISIBLE);
	}

	private void startScanAnimation() {

		scanAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_scan);
		scanAnimation.setDuration(300);
		Random random = new Random();
		// nextInt(3) yields 0 to 2, so the repeat count is 2 to 4 and the 300 ms rotation plays 3
		// to 5 times; for example nextInt returning 1 gives 4 plays, 1200 ms in all.
		int num = random.nextInt(3) + 2;
		scanAnimation.setRepeatCount(num);
		scanAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// In the dialog branch nextIntent is never started; the activity ends when the
				// dialog is dismissed.
				if(SettingsStore.isUnlockCleanDialogEnabled(getApplicationContext())){
					scanLayout.setVisibility(View.GONE);//扫描动画隐藏
					// createCleanDialog must come first because showCleanDialog uses unlockDialog
					// without a null check.
					createCleanDialog();
					showCleanDialog();
				}else {
					if(nextIntent != null){
						startActivity(nextIntent);
					}
					cleanBackground.clearAnimation();
					finish();
				}



			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		cleanBackground.startAnimation(scanAnimation);

	}


	private void showCleanDialog(){

		dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_unlock_clean, null);
		// initAdView needs dialogView already set; it finds the container and starts loading ad 9
		// before showAdIn places it there.
		initAdView();
		AdCacheService.showAdIn(9, adContainer);
		if (dialogView != null) {
			unlockDialog.setContentView(dialogView);
			unlockDialog.getWindow().setWindowAnimations(R.style.mystyle); // 添加动画
			unlockDialog.setCanceledOnTouchOutside(false);
			unlockDialog.show();
			// Width is changed after show() so it replaces the size the window was given when
			// shown; index 0 of getScreenSize is used as the screen width.
			WindowManager.LayoutParams params = unlockDialog.getWindow().getAttributes();
			// 对话框宽度设为屏幕宽度
			params.width = AppUtils.getScreenSize(AutoUnLockCleanActivity.this)[0];
			unlockDialog.getWindow().setAttributes(params);
		}

		// Any dismissal of the clean dialog, including the one in onDestroy, ends the activity.
		unlockDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				finish();
			}
		});

	}

	private void initAdView(){
		//找到展示广告的layout
		adContainer = (LinearLayout) dialogView.findViewById(R.id.advertisement);
		try {
			Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
		} catch (Exception e) {
			e.printStackTrace();

		}
		AdCacheService.loadAd(9);
	}

	/**
	 * The positive button clears the timeout and runs the same initViews, buildNextIntent,
	 * startScanAnimation sequence as onCreate's direct path; the close button clears it and
	 * finishes; with no answer within delayMillis the dialog closes and the activity finishes.
	 */
	private void showTipDialog(){
		tipDialog = new UnlockTipDialog.Builder(this).setCancelable(false).setTitle("").setMessage(getResources().getString(R.string.unlock_clean_tip))
				.setPositiveButton(StringCipher.decrypt(""), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Drops the pending timeout so it cannot dismiss and finish while the scan
						// is running.
						handler.removeCallbacksAndMessages(null);
						tipDialog.dismiss();
						initViews();
						buildNextIntent();
						startScanAnimation();
					}
				}).setCloseListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						handler.removeCallbacksAndMessages(null);
						tipDialog.dismiss();
						finish();
					}
				}).create();
		tipDialog.getWindow().setWindowAnimations(R.style.mystyle); // 添加动画
		tipDialog.show();
		// Assigned after show(), which is sufficient because button clicks are delivered later on
		// the same main thread.
		handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				tipDialog.dismiss();
				finish();
			}
		}, delayMillis);
	}

	/**
	 * Runs synchronously before the animation: lists running processes, kills them, and stores the
	 * freed-size string returned by killProcesses as an extra, together with the result screen's
	 * simple class name and the int 9.
	 */
	private void buildNextIntent(){
		List<RunningProcessBean> strLists = ProcessUtil.getRunningProcesses(this);
		String freedSize = ProcessUtil.killProcesses(strLists, this);
		nextIntent = new Intent(this, AutoStartActivity.class);
		nextIntent.putExtra(StringCipher.decrypt(""), freedSize);
		nextIntent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
		nextIntent.putExtra(StringCipher.decrypt(""), AutoUnLockFinishActivity.class.getSimpleName());
		nextIntent.putExtra(StringCipher.decrypt(""), 9);
	}

    /**
     * requestWindowFeature has to be called before the dialog gets content, which showCleanDialog
     * sets later.
     */
    public void createCleanDialog() {

		unlockDialog = new Dialog(this, R.style.dialog);
		unlockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉dialog窗口的标题
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		long time = SettingsStore.getUnlockCleanTime(getApplicationContext());

		// For example, a previous run stamped at 100000 ms and a launch at 105000 ms differ by
		// 5000 ms, under 10000, so the activity finishes before any layout is set.
		if (System.currentTimeMillis() - time < 10 * 1000 || LockStateHelper.isKeyguardLocked(getApplicationContext()) || LockScreenManager.isShowing ){
			finish();
			return;
		}
		// Window features must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_unlock_clean);

		locationInfo = new LocationInfoBean(this);

		// Stamped only after the guard passes, so launches in the next ten seconds are dropped;
		// UnlockTipManager.showTip reads the same stamp.
		SettingsStore.setUnlockCleanTime(getApplicationContext(), System.currentTimeMillis());
		SettingsStore.setLongE(getApplicationContext(), System.currentTimeMillis());
		Map<String, String> map = new HashMap<String, String>();
		map.put(StringCipher.decrypt(""), locationInfo.getLocation());
		MobclickAgent.onEvent(this, StringCipher.decrypt(""), map);
		if (showTip) {
			showTipDialog();
		} else {
			initViews();
			buildNextIntent();
			startScanAnimation();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener is detached before cancel so onAnimationEnd cannot start the next screen or
		// build a dialog for a destroyed activity.
		if (scanAnimation != null) {
			scanAnimation.setAnimationListener(null);
			scanAnimation.cancel();
			scanAnimation = null;
		}
		if(unlockDialog != null && unlockDialog.isShowing()){
			unlockDialog.dismiss();
		}
		// Pairs with the loadAd and showAdIn calls made for 9 in the dialog path.
		AdCacheService.release(9);
	}

}
