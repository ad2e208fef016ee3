/*
 * A UI-thread step that runs after a one-off wait task. It dismisses the task's dialog, ignoring
 * any failure, and then runs the optional finish callback.
 */
package unnamed;

class WaitDialogDismisser implements Runnable {
	final WaitDialogThread thread;

	WaitDialogDismisser(WaitDialogThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		try {
			thread.dialog.dismiss();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (thread.owner.onFinish != null) {
			thread.owner.onFinish.run();
		}
	}

}
