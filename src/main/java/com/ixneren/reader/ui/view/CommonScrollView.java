/*
 * A ScrollView that passes every touch event to gestureDetector as well as doing its normal
 * scrolling; gestureDetector is package-visible and is used without a null check, so it has to be
 * assigned before touches arrive.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CommonScrollView extends ScrollView
{
  GestureDetector gestureDetector;

  public CommonScrollView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public CommonScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    // The detector sees each event before the children do.
    this.gestureDetector.onTouchEvent(ev);
    super.dispatchTouchEvent(ev);
    // Always returns true, so this view claims every gesture whatever its children did.
    return true;
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    super.onTouchEvent(event);
    // Reports the detector's result instead of the ScrollView's own.
    return this.gestureDetector.onTouchEvent(event);
  }
}
