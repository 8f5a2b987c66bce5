/*
 * Singleton that shows a tip banner across the top of the screen as a system window, slides it in,
 * slides it out after a delay and opens AutoUnLockCleanActivity when tapped. getInstance rebuilds
 * the context, handler, window parameters and view only while no tip is showing. showTip applies
 * the same ten-second and lock checks as the activity, cycles through three tip strings, adds the
 * view and starts the slide-in, whose end schedules the slide-out, whose end removes the view.
 * Touching the banner stops pending timers and animations; sliding it back restarts the timer and
 * sliding it out removes it.
 */
package com.app.auto.mobile.booster.lock.unlock;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.igeil.bean.LocationInfoBean;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.lock.LockScreenManager;
import com.app.auto.mobile.booster.lock.LockStateHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UnlockTipManager {

	private WindowManager windowManager;
	private Context context;
	private WindowManager.LayoutParams layoutParams;
	private View tipView;
	private Handler handler;
	private MyTipSlidingLayout tipLayout; // 显示快捷解锁清理提示信息的布局
	private String[] tipTexts;
	/**
	 * Cycles through 0, 1, 2 as showTip picks the next tip string.
	 */
	private int tipIndex;
	/**
	 * True from addView in showTip until removeTipView; it blocks both re-initialisation and a
	 * second showTip.
	 */
	private boolean isShowing;
	private ObjectAnimator showAnimator; // 显示动画
	private ObjectAnimator hideAnimator; // 隐藏动画
	/**
	 * Replaced on every init by the delayHide passed to getInstance.
	 */
	private long autoHideDelay = 5 * 1000; //自动隐藏的延时时间

	private static final UnlockTipManager INSTANCE = new UnlockTipManager();

	/*
	 * 构造方法私有化
	 */
	private UnlockTipManager() {
	}
	
	/**
	 * 从dp单位转化px单位
	 */
	private int dpToPx(float dpVal) {
		// Adds 0.5 before truncating to round to the nearest pixel; for example 80 dp at density
		// 2.75 gives 220.5, which becomes 220.
		return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 得到一个UnlockTipManager对象实例,需提供一个Context对象才能够得到
	 *
	 * @param delayHide 自动隐藏的延时时间（毫秒）
	 */
	public static UnlockTipManager getInstance(Context context, int delayHide) {
		// Skipped while showing so the view currently in the window remains the one removeTipView
		// later removes.
		if(!INSTANCE.isShowing){
			INSTANCE.init(context, delayHide);
		}
		return INSTANCE;
	}

	private void initView(){
		tipView = LayoutInflater.from(context).inflate(R.layout.unlock_clean_tip_view, null);
		tipLayout = tipView.findViewById(R.id.tip_view);
		// showTip indexes this array up to 2, so it needs at least three entries.
		tipTexts = context.getResources().getStringArray(R.array.unlock_clean_tip);

		tipLayout.setTouchView(tipLayout);

		tipLayout.setOnSlidingListener(new MyTipSlidingLayout.OnSlidingListener() {

			@Override
			public void onSlideOut() {
				removeTipView();
				LocationInfoBean b = new LocationInfoBean(context);
				Map<String, String> map = new HashMap<String, String>();
				map.put(StringCipher.decrypt(""), b.getLocation());
				MobclickAgent.onEvent(context, StringCipher.decrypt(""), map);
			}

			@Override
			public void onSlideBack() {
				// onTouchDown cleared the earlier timer, so the hide is scheduled again after a
				// full autoHideDelay.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						startHideAnimation();
					}
				}, autoHideDelay);
			}

			@Override
			public void onTouchDown() {
				// Listeners are removed before cancel because cancel also fires onAnimationEnd,
				// which would schedule a hide or remove the view.
				handler.removeCallbacksAndMessages(null);
				if(showAnimator != null){
					showAnimator.removeAllListeners();
					showAnimator.cancel();
				}
				if(hideAnimator != null){
					hideAnimator.removeAllListeners();
					hideAnimator.cancel();
				}
			}
		});
		tipLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AutoUnLockCleanActivity.class);
				// Needed because the stored context may not be an Activity, and starting an
				// activity from a non-activity context requires a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(StringCipher.decrypt(""), StringCipher.decrypt(""));
				context.startActivity(intent);

				// Same teardown as onTouchDown, so no pending hide or animation end acts on the
				// view after it is removed.
				handler.removeCallbacksAndMessages(null);
				if(showAnimator != null){
					showAnimator.removeAllListeners();
					showAnimator.cancel();
				}
				if(hideAnimator != null){
					hideAnimator.removeAllListeners();
					hideAnimator.cancel();
				}
				removeTipView();
				LocationInfoBean b = new LocationInfoBean(context);
				Map<String, String> map = new HashMap<String, String>();
				map.put(StringCipher.decrypt(""), b.getLocation());
				MobclickAgent.onEvent(context,StringCipher.decrypt(""), map);
			}
		});
	}
	
	private void init(Context context, int delayHide) {
		this.autoHideDelay = delayHide;
		this.context = context;
		// Bound to the main looper so the hide timers run on the UI thread whichever thread called
		// getInstance.
		this.handler = new Handler(this.context.getMainLooper());
		this.windowManager = (WindowManager) this.context.getApplicationContext().getSystemService(StringCipher.decrypt(""));
		layoutParams = new WindowManager.LayoutParams();
		// Shows the banner as a full-width, content-high system window at the top centre;
		// FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		layoutParams.flags |=  WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
		// The translucent status and navigation flags exist only from API 19, hence the version
		// check.
		if (Build.VERSION.SDK_INT >= 19){
			layoutParams.flags |=  WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
		}
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_SECURE;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
		initView();
	}

	/**
	 * 开始从顶部到下滑动画
	 */
	private void startShowAnimation() {
		// Animates the named float property of tipLayout from minus 80 dp to 0 over 500 ms.
		showAnimator = ObjectAnimator.ofFloat(tipLayout, StringCipher.decrypt(""), -dpToPx(80), 0);
		showAnimator.setDuration(500);
		showAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The hide starts autoHideDelay after the slide-in finishes; with 5000 ms the
				// banner stays fully in place for about five seconds.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						startHideAnimation();
					}
				}, autoHideDelay);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

		showAnimator.start();
	}

	/**
	 * 开始从下到顶部滑动的动画
	 */
	private void startHideAnimation() {
		hideAnimator = ObjectAnimator.ofFloat(tipLayout, StringCipher.decrypt(""), 0, -dpToPx(80));
		hideAnimator.setDuration(500);
		hideAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Detaches the banner once the slide-out completes.
				removeTipView();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

		hideAnimator.start();
	}

	/**
	 * 移除提示视图
	 */
	private void removeTipView() {
		// Cleared even when the view is not attached; a failing removeView is caught and only
		// printed.
		isShowing = false;
		if(tipView != null && tipView.getParent() != null){
			try {
				windowManager.removeView(tipView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示解锁清理提示
	 */
	public void showTip() {
		long time = SettingsStore.getUnlockCleanTime(context);

		// Uses the same ten-second and lock checks as AutoUnLockCleanActivity.onCreate, plus
		// isShowing to avoid stacking banners.
		if (System.currentTimeMillis() - time < 10 * 1000 || LockStateHelper.isKeyguardLocked(context) || LockScreenManager.isShowing || isShowing)
			return;
		TextView textView = (TextView) tipView.findViewById(R.id.tv_tip_content);
		// Keeps the index in 0 to 2: after showing tipTexts[2] the index becomes 3, and the next
		// call resets it to 0 and shows tipTexts[0].
		if(tipIndex == 3){
			tipIndex = 0;
		}
		textView.setText(tipTexts[tipIndex++ % 3]);
		// Detaches any earlier copy first, since adding a view that already has a parent fails.
		removeTipView();
		windowManager.addView(tipView, layoutParams);
		isShowing = true;
		startShowAnimation();
		LocationInfoBean b = new LocationInfoBean(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put(StringCipher.decrypt(""), b.getLocation());
		MobclickAgent.onEvent(context, StringCipher.decrypt(""), map);
	}
}
