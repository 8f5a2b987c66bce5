/*
 * Lets a finger drag the parent of this layout to the right and, on release, animates the parent
 * either almost a full width off to the right or back to scroll zero. setTouchView installs this
 * layout as the touch listener. onTouch tracks the raw X position from down through move and
 * scrolls the parent by each move step once the finger has passed the touch slop. On up it picks
 * slide-out or slide-back, and a Scroller drives the animation through computeScroll. A listener
 * must be set before the first touch, because down and slide-back call it without a null check.
 */
package com.app.auto.mobile.booster.lock.unlock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.app.auto.autoads.common.util.LogUtil;
import com.app.auto.mobile.booster.StringCipher;

@SuppressLint("ClickableViewAccessibility")
public class MyTipSlidingLayout extends LinearLayout implements View.OnTouchListener {
	/**
	 * 用于完成滚动操作的实例
	 */
	private Scroller scroller;

	/**
	 * 判断是否滑出去了
	 */
	private boolean slidOut;

	/**
	 * 当前手指触摸的View，一般都是this，也可能是ListView的子项
	 */
	private View touchView;

	/**
	 * 事件监听，用于在恢复原位或滑出屏幕之后做某些操作
	 */
	private OnSlidingListener slidingListener;

	/**
	 * 侧滑状态Layout的手指按下的横坐标
	 */
	private int downX;

	/**
	 * 侧滑状态Layout的上次触发ACTION_MOVE事件的横坐标
	 */
	private int lastX;

	/**
	 * 可侧滑Layout的实际宽度
	 */
	private int contentWidth;

	/**
	 * 判断手指是否移动
	 */
	private boolean hasMoved;

	/**
	 * 判定为触摸事件而非侧滑事件的临界值
	 */
	private int touchSlop;

	/**
	 * 可侧滑的Layout
	 */
	private ViewGroup slidingContent;

	/**
	 * 未发生侧滑时抬起手指所触发的点击监听
	 */
	private View.OnClickListener clickListener;

	public MyTipSlidingLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyTipSlidingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context);
	}

	/**
	 * 滑出屏幕
	 */
	private void slideOut() {
		// Distance from the current scroll to the full width. For example, width 900 and scrollX
		// -400 give delta 500.
		int delta = contentWidth + slidingContent.getScrollX();
		// Ends at -contentWidth + 1 and takes |delta| milliseconds. In the example it scrolls from
		// -400 by -499 to -899 over 500 ms.
		scroller.startScroll(slidingContent.getScrollX(), 0, -delta + 1, 0, Math.abs(delta));
		postInvalidate();
	}

	/**
	 * 恢复原位
	 */
	private void slideBack() {
		int delta = slidingContent.getScrollX();
		scroller.startScroll(slidingContent.getScrollX(), 0, -delta, 0, Math.abs(delta));
		// onSlideBack fires as soon as the animation starts, while onSlideOut waits until
		// computeScroll sees the Scroller finish.
		slidingListener.onSlideBack();
		postInvalidate();
	}

	private boolean isTouchViewAbsList() {
		return touchView instanceof AbsListView;
	}

	private boolean isTouchViewScroll() {
		return touchView instanceof ScrollView;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Moves the parent, not this view, to each animation step. The postInvalidate keeps
			// computeScroll being called until the Scroller reports it is done.
			slidingContent.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			if (scroller.isFinished()) {
				// 滚动结束
				if (slidingListener != null && slidOut) {
					slidingListener.onSlideOut();
				}
			}
		}
	}

	public View getTouchView() {
		return touchView;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// The parent and the width are captured only on a layout change, so onTouch and the
			// slide methods need at least one layout pass first.
			slidingContent = (ViewGroup) getParent();
			contentWidth = getWidth();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean onTouchEvent = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen X is used so the coordinates stay stable while the parent scrolls
			// underneath the finger.
			downX = lastX = (int) event.getRawX();
			slidingListener.onTouchDown();
			LogUtil.error(StringCipher.decrypt(""), StringCipher.decrypt(""));
			break;
		case MotionEvent.ACTION_MOVE:
			int currentX = (int) event.getRawX();
			int deltaX = lastX - currentX;
			lastX = currentX;
			// The slop check uses the total distance from down in either direction, and hasMoved
			// stays true until the finger lifts.
			if (Math.abs(currentX - downX) > touchSlop) {
				hasMoved = true;
				if (isTouchViewAbsList()) {
					MotionEvent cancelEvent = MotionEvent.obtain(event);
					// Sends the list a cancel so it drops its pressed row and does not treat the
					// gesture as an item click. The pointer index is kept in the action bits.
					cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
					v.onTouchEvent(cancelEvent);
				}
			}
			int distance = currentX - downX;
			// The parent scrolls only while the finger is right of where it went down. A negative
			// deltaX gives a negative scrollX, which moves the content right.
			if (distance >= 0 && hasMoved) {
				slidingContent.scrollBy(deltaX, 0);
				// While dragging, list and scroll views get no move events, so they do not scroll
				// vertically at the same time.
				if(isTouchViewScroll() || isTouchViewAbsList())
					return onTouchEvent;
			}
			break;
		case MotionEvent.ACTION_UP:
			LogUtil.error(StringCipher.decrypt(""), StringCipher.decrypt(""));
			if (hasMoved) {
				hasMoved = false;
				// Integer division sets the cutoff: with width 900, a scrollX of -300 slides out
				// and -299 slides back.
				if (slidingContent.getScrollX() <= -contentWidth / 3) {
					slidOut = true;
					slideOut();
				} else {
					slideBack();
					slidOut = false;
				}
			} else {
				if (clickListener != null) {
					clickListener.onClick(this);
				}
				// A tap without movement goes only to clickListener and returns false. The event
				// is not passed on to a list or scroll view.
				return false;
			}
			break;
		}
		// Any event not consumed above is passed to list or scroll views and their answer is
		// returned. Any other view gets true.
		if(isTouchViewScroll() || isTouchViewAbsList())
			onTouchEvent = v.onTouchEvent(event);
		return onTouchEvent;
	}

	/**
	 * 暴露给外部的方法，设置自定义OnClickListener，达到在外部对本控件设置OnClickListener的目的。
	 */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		clickListener = listener;
		// The listener is stored for the tap path in onTouch and also registered normally through
		// super.
		super.setOnClickListener(listener);
	}

	/**
	 * 设置滑动监听
	 */
	public void setOnSlidingListener(OnSlidingListener listener) {
		slidingListener = listener;
	}

	/**
	 * 手指触摸的View，一般都是this，也可能是ListView的子项，所以此处需要设置。
	 */
	public void setTouchView(View touchView) {
		this.touchView = touchView;
		// Replaces any touch listener already set on that view, so only one MyTipSlidingLayout can
		// drive a given view.
		touchView.setOnTouchListener(this);
	}

	/**
	 * 用于监听滑动时的特殊处理
	 */
	public interface OnSlidingListener {

		/**
		 * 滑出屏幕
		 */
		void onSlideOut();

		/**
		 * 恢复原位
		 */
		void onSlideBack();
		
		/**
		 * touch down
		 */
		void onTouchDown();

	}
}
