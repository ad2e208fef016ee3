/*
 * Base Runnable that holds an Activity; showError posts a ToastRunnable to the activity's UI
 * thread, and does nothing when the activity is null.
 */
package unnamed;

import android.app.Activity;

public abstract class ActivityTask implements Runnable {
	final Activity activity;

	public ActivityTask(Activity activity) {
		this.activity = activity;
	}

	protected final void showError(String message) {
		if (this.activity != null) {
			this.activity.runOnUiThread(new ToastRunnable(this, message));
		}
	}
}
