/*
 * A UI-thread task that makes an overlay visible; OverlayView.show posts it.
 */
package unnamed;

import android.view.View;

class ShowOverlayTask implements Runnable {
	final OverlayView overlay;

	ShowOverlayTask(OverlayView overlay) {
		this.overlay = overlay;
	}

	@Override
	public void run() {
		this.overlay.setVisibility(View.VISIBLE);
	}
}
