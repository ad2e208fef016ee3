/*
 * The worker thread for DialogUtil's queued waits. It runs the queued tasks one at a time while
 * its dialog is still the current one, and passes each finished entry to the handler.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Message;

final class WaitDialogWorker implements Runnable {
	final ProgressDialog dialog;

	WaitDialogWorker(ProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		while ((DialogUtil.dialog == dialog) && (!DialogUtil.pending.isEmpty())) {
			WaitEntry waitEntry = (WaitEntry) DialogUtil.pending.poll();
			waitEntry.task.run();
			synchronized (DialogUtil.lock) {
				Message message = DialogUtil.handler.obtainMessage(0, waitEntry);
				DialogUtil.handler.sendMessage(message);
				try {
					// Blocks until the handler has updated the dialog and run onFinish, and only
					// then takes the next entry.
					DialogUtil.lock.wait();
				} catch (InterruptedException ex) {
				}
			}
		}
	}
}
