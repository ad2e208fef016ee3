/*
 * A RelativeLayout that adds only the attribute-set constructor, which inflation from XML uses.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 顶部导航视图
 */
public class TopBarView extends RelativeLayout {
	public TopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
