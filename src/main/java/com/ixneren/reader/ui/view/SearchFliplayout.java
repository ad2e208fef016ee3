/*
 * ViewFlipper that shows one page of search results at a time and slides pages in and out to the
 * left. showResults removes the first child, if there is one, then adds a new SearchResultView and
 * flips to the next child. Starting with no children, each call leaves exactly one.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.ixneren.reader.R;

import java.util.List;

public class SearchFliplayout extends ViewFlipper {

	private Context context;
	private Animation slideInAnimation;
	private Animation slideOutAnimation;

	public SearchFliplayout(Context c, AttributeSet attrs) {
		super(c, attrs);
		this.context = c;
		init();
	}

	private void init() {
		slideInAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_left_in);
		slideOutAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_left_out);
		this.setInAnimation(slideInAnimation);
		this.setOutAnimation(slideOutAnimation);
	}

	private SearchResultView createResultView(List books, String keyword) {
		return new SearchResultView(context, books, keyword);
	}

	@SuppressWarnings("rawtypes")
	public void showResults(List books, String keyword) {
		if (this.getChildCount() > 0) {
			this.removeViewAt(0);
		}
		this.addView(createResultView(books, keyword));
		// With one child, showNext wraps around to that child, so the new results become visible
		// with the slide animations.
		this.showNext();
	}
}
