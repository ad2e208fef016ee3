/*
 * A ViewFlipper that, when constructed, loads six animations from resources: slide in and out
 * upward, slide in and out downward, and fade in and out.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

public class DownChapterDownView extends ViewFlipper {

	private Context context = null;

	private View lastView = null;

	private Animation slideInUp;
	private Animation slideOutUp;

	private Animation slideInDown;
	private Animation slideOutDown;

	private Animation fadeIn;
	private Animation fadeOut;

	public DownChapterDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context is stored first because loadAnimations reads this field rather than the
		// constructor argument.
		this.context = context;
		loadAnimations();
	}

	private void loadAnimations() {
		slideInUp = AnimationUtils.loadAnimation(context, 2130968584);
		slideOutUp = AnimationUtils.loadAnimation(context,
				2130968585);
		slideInDown = AnimationUtils.loadAnimation(context, 2130968586);
		slideOutDown = AnimationUtils.loadAnimation(context,
				2130968587);
		fadeIn = AnimationUtils.loadAnimation(context, 2130968578);
		fadeOut = AnimationUtils.loadAnimation(context,
				2130968579);
	}

}
