package unnamed;

import android.view.View;

/**
 * A screen that flips a panel in and out and is told when the flip out ends.
 */
public interface PanelHostAlt {
	void onAnimationFinished();

	/**
	 * The view the panel turn is played on.
	 */
	View getAnimatedView();
}
