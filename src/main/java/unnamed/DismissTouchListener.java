/*
 * Dismisses the popup returned by ReadActivity.getPopup on any touch of the view this listener is
 * attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ixneren.reader.ui.ReadActivity;

public class DismissTouchListener implements View.OnTouchListener {

	final ReadActivity activity;

	public DismissTouchListener(ReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ReadActivity.getPopup(activity).dismiss();
		// Returning true consumes the touch event.
		return true;
	}

}
