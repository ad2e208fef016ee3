/*
 * A layout laid over the reader. Its addView puts children into its quick-note container, show and
 * hide switch visibility on the activity's UI thread, and it consumes every touch so nothing
 * reaches the views below.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

public class OverlayView extends LinearLayout {
	private Activity activity;

	Activity getActivity() {
		return activity;
	}

	@Override
	public void addView(View view) {
		((LinearLayout) findViewById(R.id.quickNoteContainer)).addView(view);
	}

	public void show() {
		activity.runOnUiThread(new ShowOverlayTask(this));
	}

	public void hide() {
		activity.runOnUiThread(new HideOverlayTask(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	protected OverlayView(Activity activity) {
		super(activity);
		this.activity = activity;
	}

}
