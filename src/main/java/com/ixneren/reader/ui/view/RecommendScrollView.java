/*
 * Horizontal scroll view for recommendations that snaps to a multiple of 120 pixels when the
 * finger lifts. onTouchEvent calls snapToItem on ACTION_UP and still passes every event to
 * HorizontalScrollView. Each gesture callback that returns a value returns false.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import unnamed.Constants;
import unnamed.ReaderLog;

public class RecommendScrollView extends HorizontalScrollView implements GestureDetector.OnGestureListener {

	private GestureDetector gestureDetector;
	/**
	 * Computed once when the class loads, so later changes to Constants.screenWidth do not affect
	 * it.
	 */
	private final static int ITEM_WIDTH = Constants.screenWidth / 10 ;
	
	public RecommendScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setHorizontalScrollBarEnabled(true);
		setSmoothScrollingEnabled(true);
		setScrollbarFadingEnabled(false);
		setScrollBarStyle(SCROLLBARS_OUTSIDE_INSET);
		// The detector reports gestures to this view as its listener.
		gestureDetector = new GestureDetector(this);
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		Log.d("AA", distanceX + ",arg3:" + distanceY);
		getMaxScrollAmount();
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_UP:
			// The snap runs when the finger lifts; the event still reaches the superclass
			// afterwards.
			snapToItem();
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void snapToItem() {
		int scrollOffset = computeHorizontalScrollOffset();
		// Offset within the current 120-pixel step.
		int remainder = scrollOffset % 120 ; //余值
		ReaderLog.logDebug(this," onTouchEvent >>>>> MotionEvent.ACTION_UP computeHorizontalScrollOffset()= " + computeHorizontalScrollOffset() + " remainder = " + remainder);
		// Rounds to the nearest step: offset 310 gives remainder 70 and target 120 + 310 - 70 =
		// 360; offset 290 gives remainder 50 and target 240. A remainder of exactly 60 rounds
		// down.
		int smoothScroll = remainder > 60 ? 120 + scrollOffset - remainder : scrollOffset - remainder ;

		ReaderLog.logDebug(this," onTouchEvent >>>>> MotionEvent.ACTION_UP remainder = " + remainder +
						" smoothScroll = " + smoothScroll + " scrollOffset = " + scrollOffset);
		// scrollTo moves at once, without animation.
		this.scrollTo(smoothScroll,0);
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
	}
}
