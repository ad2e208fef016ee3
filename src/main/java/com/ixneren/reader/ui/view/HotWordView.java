/*
 * Lays out word views in wrapping rows, each row centered horizontally. setWords replaces all
 * children with one word view per string; onMeasure measures children at their natural size, fixes
 * a single row height and counts rows to size the view; onLayout reuses that row height and places
 * each row once the next word would not fit, then places the final row after the loop.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.HotWordItemView;

public class HotWordView extends ViewGroup {

	/**
	 * Pixel gaps between words and, added to each child's height, between rows.
	 */
	private int horizontalSpacing = 8;
	private int verticalSpacing = 6;

	//每行高度 
	private int rowHeight;

	public HotWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setWords(List<String> words) {
		removeAllViews();
		for (int i = 0; i < words.size(); i++) {
			HotWordItemView wordView = new HotWordItemView(getContext());
			wordView.setWord(words.get(i));
			// -2 is WRAP_CONTENT for both dimensions.
			addView(wordView, new HotWordView.LayoutParams(-2, -2));
		}
	}

	@Override
	protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
		// LayoutParams here is the inherited ViewGroup.LayoutParams, so any params instance
		// passes.
		return p instanceof LayoutParams;
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(1, 1);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) { 
		int childCount = getChildCount();
		int itemTop, itemLeft;
		int parentWidth = r - l;
		int columnsWidth = 0;//已用宽度
		int row = 0;
		// index of the first child in the current row
		int rowStart = 0;
		itemTop = getPaddingTop();
		itemLeft = getPaddingLeft();
 
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int childWidth = child.getMeasuredWidth(); 

			// When this word would overflow, the finished row is laid out first, offset by half
			// the unused width, where columnsWidth includes a trailing gap: width 300, two
			// 100-wide words, spacing 8 give columnsWidth 216, offset 42, words at 42 to 142 and
			// 150 to 250.
			if ((itemLeft + childWidth + horizontalSpacing) > parentWidth) {
				//如果不够了
				int spaceOffset = (parentWidth - columnsWidth) / 2;
				int left = spaceOffset;
				for (int index = 0; index < row; index++) {
					View rowChild = getChildAt(index + rowStart);

					int width = rowChild.getMeasuredWidth();
					int height = rowChild.getMeasuredHeight();
					//重新布局
					rowChild.layout(left, itemTop, left + width, itemTop + height);
					left += width + horizontalSpacing; 
				}
				// The overflowing word opens the next row, so the counters restart with it counted
				// rather than at zero.
				itemLeft = getPaddingLeft() + childWidth + horizontalSpacing;
				itemTop += rowHeight;
				columnsWidth = childWidth + horizontalSpacing;
				row = 1;
				rowStart = i;
			} else {
				itemLeft += (childWidth + horizontalSpacing);
				columnsWidth += childWidth + horizontalSpacing;
				row++;
			}

		}
		// The loop never lays out the last row, so it is placed here.
		if (row > 0) {//如果还没结束
			int spaceOffset = (parentWidth - columnsWidth) / 2;
			int left = spaceOffset;
			int index = 0;
			for (index = 0; index < row; index++) {
				View child = getChildAt(index + rowStart);
				int width = child.getMeasuredWidth();
				int height = child.getMeasuredHeight();
				//重新布局
				child.layout(left, itemTop, left + width, itemTop + height);
				left += width + horizontalSpacing; 
			}
		}
		Log.e("VIEW_V", "onLayout end...");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int selfHeight = MeasureSpec.getSize(heightMeasureSpec) -getPaddingTop() - getPaddingBottom();
	
		final int count = getChildCount();
		int itemTop, itemLeft;
		rowHeight = 0;
		
		itemTop = getPaddingTop();
		itemLeft = getPaddingLeft();

		// Measure children
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			// UNSPECIFIED mode lets each word take its natural size.
			child.measure(MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED));
			int childW = child.getMeasuredWidth();
			// The tallest child plus verticalSpacing sets one height shared by every row.
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + verticalSpacing);
			if ((itemLeft + childW + horizontalSpacing) > selfWidth) {
				itemLeft = getPaddingLeft() + horizontalSpacing;			
				itemTop += rowHeight;
			}
			itemLeft += (horizontalSpacing + childW);
		}

		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

		// UNSPECIFIED takes the content height, AT_MOST the smaller of content and limit, and
		// EXACTLY keeps the given size minus vertical padding.
		if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
			selfHeight = itemTop + rowHeight;
		} else if (heightSpecMode == MeasureSpec.AT_MOST) {
			if (itemTop + rowHeight < selfHeight) {
				selfHeight =  itemTop + rowHeight;
			}
		}

		setMeasuredDimension(selfWidth + getPaddingLeft() + getPaddingRight(), selfHeight);
		Log.e("VIEW_V", "onMeasure end...");
	}
}
