/*
 * Runs on the UI thread. It shows a non-cancelable wait dialog and starts a background thread for
 * the task, and that thread later hands dismissal and the finish callback back to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

final class WaitDialogTask implements Runnable {
	final Activity activity;
	final String message;
	final Runnable task;
	final Runnable onFinish;
	final boolean lowPriority;

	WaitDialogTask(Activity activity, String message, Runnable task, Runnable onFinish, boolean lowPriority) {
		this.activity = activity;
		this.message = message;
		this.task = task;
		this.onFinish = onFinish;
		this.lowPriority = lowPriority;
	}

	@Override
	public void run() {
		final ProgressDialog progressDialog = new ProgressDialog(this.activity);
		progressDialog.setMessage(this.message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(new WaitDialogKeyListener(this));
		progressDialog.show();
		WaitDialogThread thread = new WaitDialogThread(this, progressDialog);
		// When this flag is set, the task thread runs at minimum priority.
		if (this.lowPriority) {
			thread.setPriority(Thread.MIN_PRIORITY);
		}
		thread.start();
	}
}
