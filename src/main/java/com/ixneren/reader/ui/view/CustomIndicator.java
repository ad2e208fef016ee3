/*
 * Builds a row of indicator ImageViews whose count, size, spacing and two backgrounds come from
 * XML attributes, and marks one as selected. The constructor reads the attributes and builds the
 * row; setCurrentIndex then resets every view to the normal drawable and gives the chosen one the
 * selected drawable.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.StyleableAttrIds;

public class CustomIndicator extends LinearLayout {

	private Context context = null;

	/**
	 * Item Spacing
	 */
	private int itemSpacing = 0;

	/**
	 * ItemHeight
	 */
	private int itemHeight = 0;

	/**
	 * Item Width 
	 */
	private int itemWidth = 0;

	/**
	 * View number
	 */
	private int count = 0;
	

	/**
	 * Normal Drawable
	 */
	private Drawable normalDrawable = null;

	/**
	 * Selected Drawable
	 */
	private Drawable selectedDrawable = null;

	/**
	 * Selected index
	 */
	private int currentIndex = 0;

	/**
	 * List, with ImageView Object
	 */
	private List indicators = new ArrayList();

	public CustomIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Attribute indices 0 to 5 hold count, width, height, spacing, normal drawable and
		// selected drawable; missing dimensions read as 0.
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttrIds.IndicatorAttrs);
		itemSpacing = (int) a.getDimension(3, 0);
		itemWidth = (int) a.getDimension(1, 0);
		itemHeight = (int) a.getDimension(2, 0);
		count = a.getInteger(0, 0);
		normalDrawable = a.getDrawable(4);
		selectedDrawable = a.getDrawable(5);
		a.recycle();
		buildIndicators();
	}

	void buildIndicators() {
		indicators.clear();
		this.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView iv = new ImageView(context);
			indicators.add(iv);
			// A width or height of 0 falls back to WRAP_CONTENT, sizing the view from its
			// drawable.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					itemWidth == 0 ? LayoutParams.WRAP_CONTENT : itemWidth,
					itemHeight == 0 ? LayoutParams.WRAP_CONTENT : itemHeight);
			// Only views before the last get a right margin, so count 3 with spacing 10 yields two
			// 10-pixel gaps and no trailing gap.
			if (i != count - 1) {
				lp.rightMargin = itemSpacing;
			}
			iv.setLayoutParams(lp);
			iv.setBackgroundDrawable(normalDrawable);
			this.addView(iv);
		}
		setCurrentIndex(0);
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
		// Clamps into range: with count 5, index 7 becomes 4 and -2 becomes 0.
		if (currentIndex < 0) {
			currentIndex = 0;
		}
		if (currentIndex > (count - 1)) {
			currentIndex = count - 1;
		}
		// With no dots (an empty message list) there is nothing to mark.
		if (count == 0) {
			return;
		}
	
		for (int i = 0; i < count; i++) {
			((ImageView)indicators.get(i)).setBackgroundDrawable(normalDrawable);
		}
		((ImageView)indicators.get(currentIndex)).setBackgroundDrawable(selectedDrawable);
	}
	
	/**
	 * Stores the count and resets the selection without touching the views; the row changes only
	 * when buildIndicators runs again.
	 */
	public void setCount(int count) {
		this.count = count;
		currentIndex = 0;
	}
	

}
