/*
 * Rotates a view about its centre between two angles over 300 ms and listens for the end. Both
 * play methods do the same thing. Only a helper built with mode 4 tells its host when the rotation
 * ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Turns a panel in (mode 3) or out (mode 4); the host hears when a turn out ends.
 */
public class FlipAnimationHelper implements Animation.AnimationListener {
	private final PanelHostAlt host;
	private final int mode;

	public FlipAnimationHelper(PanelHostAlt host, int mode) {
		this.host = host;
		this.mode = mode;
	}

	public void playBackwardFlip(View view, float from, float to) {
		play(view, from, to);
	}

	public void playForwardFlip(View view, float from, float to) {
		play(view, from, to);
	}

	private void play(View view, float from, float to) {
		// The pivot comes from the view's current size, so a view not yet laid out (width and
		// height 0) turns about its top-left corner.
		RotateAnimation animation = new RotateAnimation(from, to, view.getWidth() / 2f, view.getHeight() / 2f);
		animation.setDuration(300);
		animation.setAnimationListener(this);
		view.startAnimation(animation);
	}

	public void onAnimationEnd(Animation animation) {
		// For mode 3 and any other mode the end passes silently.
		if (mode == 4)
			host.onAnimationFinished();
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
