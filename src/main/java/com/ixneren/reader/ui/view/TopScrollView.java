/*
 * A HorizontalScrollView that snaps to 120-pixel columns when a touch ends, and that also acts as
 * an AbsListView scroll listener driving a pull-to-refresh header. The header is inflated and
 * measured in the constructor. onScrollStateChanged records the list's scroll state, and onScroll
 * then reads it to move the header between DONE and its pull states, using the first visible item
 * and the header position. showRefreshing puts the header in REFRESHING, which onScroll leaves
 * alone, and both list callbacks are passed on to scrollListener when it is set.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixneren.reader.R;

import unnamed.ReaderLog;
import unnamed.RefreshListener;
import unnamed.TopScrollClickListener;

public class TopScrollView extends HorizontalScrollView implements AbsListView.OnScrollListener{

	/**
	 * DONE is the resting state set in initHeader; REFRESHING blocks the touch-scroll handling in
	 * onScroll.
	 */
	private final static int RELEASE_TO_REFRESH = 2;
	private final static int PULL_TO_REFRESH = 3;
	private final static int REFRESHING = 4;
	private final static int DONE = 1;

	/**
	 * Holds the last value passed to onScrollStateChanged and stays zero until the first call.
	 */
	private int scrollState;// 滑动状态
	private LayoutInflater inflater;
	private LinearLayout headerView;// 上方的提示布局
	private TextView statusText;// 提示文本
	private ImageView arrowView;// 图片
	private ProgressBar progressBar;// 进度条
	private TextView lastUpdateText;// 最近刷新的时间
	private int headerHeight; // 头部布局的测量高度
	private int state;// 当前状态
	private RotateAnimation flipUpAnimation;// 向上翻转的动画
	private RotateAnimation flipDownAnimation;// 向下反转的动画

	private RefreshListener refreshListener;
	private AbsListView.OnScrollListener scrollListener;

	private int paddingTop;// 当前paddingtop的值
	private int touchDownY;// MotionEvent.ACTION_DOWN时y的值

	public TopScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	public static int getState(TopScrollView scrollView) {
		return scrollView.state;
	}

	private void initHeader(Context context) {
		// 设置向上翻转的动画
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Linear timing over 250 ms, and fillAfter keeps the arrow turned after the animation
		// ends; the flip-down animation below mirrors it.
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		// 设置向下翻转的动画
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent, so the header has no layout params and measureView falls back
		// to MATCH_PARENT by WRAP_CONTENT.
		headerView = (LinearLayout) inflater.inflate(R.layout.head, null);
		statusText = (TextView) headerView.findViewById(R.id.head_text);
		arrowView = (ImageView) headerView.findViewById(R.id.head_arrow);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progress_bar);
		lastUpdateText = (TextView) headerView.findViewById(R.id.head_time);

		arrowView.setMinimumHeight(50);

		headerView.setOnClickListener(new TopScrollClickListener(this, null));

		// The header's resting top padding, which resetPadding and showRefreshing put back.
		paddingTop = headerView.getPaddingTop();
		state = DONE;

		// Measured by hand because the header has not been laid out yet; headerHeight feeds the
		// 20-pixel threshold in onScroll.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
	}

	/**
	 * 测量view
	 * 
	 * @param child
	 *            :要测量的view
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 is UNSPECIFIED with size 0, so the width is measured without a real
		// parent width.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly, while MATCH_PARENT, WRAP_CONTENT or zero
		// fall to UNSPECIFIED, so the header takes its content height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	// 松手后对齐到最近的120px整列
	private void snapToColumn() {
		// Rounds the horizontal offset to the nearest multiple of 120. Offset 250 (remainder 10)
		// goes to 240, and offset 190 (remainder 70) goes to 240. A remainder of exactly 60 rounds
		// down. smoothScrollTo stops a fling under way, and is clamped to the scroll range.
		int lTotalScrolledX = this.computeHorizontalScrollOffset();
		int lLastColScrollRemainder = lTotalScrolledX % 120;
		int scrollRange = this.computeHorizontalScrollRange(); // 获取可滚动范围
		System.out.println(touchDownY + getLeft() + getWidth()
				+ getMaxScrollAmount());
		ReaderLog.logDebug(this,
				" onTouchEvent >>>>> MotionEvent.ACTION_UP" + " computeHorizontalScrollOffset()= "
						+ this.computeHorizontalScrollOffset()
						+ " remainder = " + lLastColScrollRemainder);
		int lScrollToPos = lLastColScrollRemainder > 60 ? (lTotalScrolledX + (120 - lLastColScrollRemainder))
				: lTotalScrolledX - lLastColScrollRemainder;
		int measuredWidth = this.getMeasuredWidth();
		int width = this.getWidth();
		ReaderLog.logDebug(this,
				" onTouchEvent >>>>> MotionEvent.ACTION_UP" + " remainder = "
						+ lLastColScrollRemainder + " smoothScroll = "
						+ lScrollToPos + " scrollOffset = "
						+ lTotalScrolledX);
		smoothScrollTo(lScrollToPos, 0);
	}

	// 当状态改变时候，调用该方法，以更新界面
	private void resetPadding() {
		// Only the top padding changes; the other three sides are read back unchanged.
		headerView.setPadding(headerView.getPaddingLeft(), paddingTop,
				headerView.getPaddingRight(), headerView.getPaddingBottom());
	}

	// 重置头部状态
	private void resetHeader() {
		// Does nothing when already DONE, so repeated calls from onScroll do not reset the arrow
		// again.
		if (state != DONE) {
			state = DONE;
			resetPadding();
			// 重置头部箭头及加载时候的动画的status
			arrowView.setImageResource(R.drawable.book_store_arrow);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
	}

	public void showRefreshing() {
		resetPadding();
		arrowView.setVisibility(View.GONE);
		arrowView.setImageDrawable(null);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setText(R.string.refreshing);
		// The state is set last; from here on, onScroll skips its touch-scroll branch until the
		// state changes.
		state = REFRESHING;
	}

	/**
	 * 触发刷新回调
	 */
	public void onRefresh() {
		Log.d("TopScrollView", "onRefresh");
		// With no listener, the refresh request is only logged.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibileItem,
			int visibleItemCount, int totalItemCount) {
		// 当ListView的第一个引用为头部布局，即未完全划过头部布局时，
		// 不显示头部的箭头等提示布局
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL && state != REFRESHING) {
			// Reached only during finger-driven scrolling outside a refresh, so flings never
			// change the header state.
			if (firstVisibileItem == 0) {
				arrowView.setVisibility(View.VISIBLE);
				// With headerHeight 60, a header bottom above 80, or a top at or below the list
				// top, counts as pulled far. The state check makes the flip-up run once per
				// crossing.
				if ((headerView.getBottom() > headerHeight + 20 || headerView
						.getTop() >= 0)
						&& state != PULL_TO_REFRESH) {
					statusText.setText(R.string.refresh_release_hint);
					arrowView.clearAnimation();
					arrowView.startAnimation(flipUpAnimation);
					state = PULL_TO_REFRESH;
				} else if (headerView.getBottom() < headerHeight + 20
						&& state != RELEASE_TO_REFRESH) {
					// Below the threshold the pull hint shows, and the arrow flips down only when
					// leaving a non-DONE state, not when coming from DONE. A bottom of exactly
					// headerHeight + 20 with a negative top matches neither branch and keeps the
					// state.
					statusText.setText(R.string.pull_or_swipe_refresh_hint);
					if (state != DONE) {
						arrowView.clearAnimation();
						arrowView.startAnimation(flipDownAnimation);
					}
					state = RELEASE_TO_REFRESH;
				}
			} else {
				// Once the header is no longer the first item, the arrow hides and the header
				// returns to DONE.
				arrowView.setVisibility(View.GONE);
				resetHeader();
			}
		} else if (scrollState == SCROLL_STATE_FLING
				&& firstVisibileItem == 0 && state != REFRESHING) {
		}
		// Passed on for every call, whatever the header did.
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibileItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Stored before passing it on, so the next onScroll sees the new state.
		this.scrollState = scrollState;
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int touchScrollYTmp = (int) event.getY();
		// ACTION_DOWN keeps its y position, and ACTION_UP snaps to a column after super has
		// handled the release, so its fling does not move the view off the column. super always
		// sees the event and its result is returned.
		int scrollYTmp = this.getScrollY();
		int scrollXTmp = this.getScrollX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// touchDownY is only kept here and printed in snapToColumn.
			touchDownY = touchScrollYTmp;
			break;

		case MotionEvent.ACTION_UP:
			boolean handled = super.onTouchEvent(event);
			snapToColumn();
			return handled;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

}
