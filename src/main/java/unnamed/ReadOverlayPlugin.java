/*
 * A reader plugin that owns an overlay view on the reading screen. Showing the plugin has the
 * subclass build the overlay and makes it visible, hiding makes it invisible, and detaching an
 * activity removes the overlays that belong to it.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixneren.reader.ui.ReadActivity;

public abstract class ReadOverlayPlugin extends ReaderPlugin {
	private volatile ReadActivity readActivity;
	private volatile RelativeLayout layout;
	protected volatile OverlayView overlay;

	private final void removeOverlay(Activity activity) {
		if (overlay == null) {
			return;
		}
		// Only an overlay created for this activity is removed, so another activity's overlay
		// survives.
		if (activity != overlay.getActivity()) {
			return;
		}
		ViewGroup p = (ViewGroup) overlay.getParent();
		// The overlay is hidden before it is detached from its parent, and then the reference is
		// cleared.
		overlay.hide();
		p.removeView(overlay);
		overlay = null;
	}

	public static void showOverlay(PlatformContext context) {
		ReadOverlayPlugin overlayPlugin = (ReadOverlayPlugin) context.getActivePlugin();
		if (overlayPlugin != null) {
			overlayPlugin.onShow();
		}
	}

	public static void detachActivity(PlatformContext context, Activity activity) {
		for (ReaderPlugin plugin : context.getPlugins()) {
			// This cast requires every plugin in the context to be a ReadOverlayPlugin.
			ReadOverlayPlugin overlayPlugin = (ReadOverlayPlugin) plugin;
			overlayPlugin.removeOverlay(activity);
		}
	}

	@Override
	protected void onShow() {
		if (readActivity != null) {
			initOverlay(readActivity, layout);
		}
		if (overlay != null) {
			overlay.show();
		}
	}

	public abstract void initOverlay(ReadActivity readActivity, RelativeLayout layout);

	@Override
	protected void onHide() {
		if (overlay != null) {
			overlay.hide();
		}
	}
}
