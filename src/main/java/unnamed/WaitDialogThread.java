/*
 * Runs the owner's task off the UI thread, then posts the dismisser back to it. If the task
 * throws, nothing is posted and the dialog stays shown.
 */
package unnamed;

import android.app.ProgressDialog;

class WaitDialogThread extends Thread {
	final WaitDialogTask owner;
	final ProgressDialog dialog;

	WaitDialogThread(WaitDialogTask owner, ProgressDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		owner.task.run();
		owner.activity.runOnUiThread(new WaitDialogDismisser(this));
	}

}
