/*
 * A UI-thread task that hides an overlay by setting it GONE, so it also takes no layout space.
 */
package unnamed;

import android.view.View;

class HideOverlayTask implements Runnable {
	final OverlayView overlay;

	HideOverlayTask(OverlayView overlay) {
		this.overlay = overlay;
	}

	@Override
	public void run() {
		this.overlay.setVisibility(View.GONE);
	}
}
