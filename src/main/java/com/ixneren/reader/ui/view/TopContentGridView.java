/*
 * A three-column GridView set up in its constructor with fast scroll, focus and the always-scroll
 * transcript mode, under which the grid scrolls to its last item whenever its data changes.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TopContentGridView extends GridView{
	
	public TopContentGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupGrid();
	}
	
	private void setupGrid()
	{
		setNumColumns(3);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setFastScrollEnabled(true);
		setFocusable(true);
		setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
        if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {
        }
	}
}
