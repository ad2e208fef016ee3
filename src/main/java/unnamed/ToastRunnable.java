/*
 * Shows the message as a toast in the parent task's activity; any Throwable is swallowed so it
 * never escapes.
 */
package unnamed;

class ToastRunnable implements Runnable {
	final ActivityTask parent;
	final String message;

	ToastRunnable(ActivityTask parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			DialogUtil.showToast(this.parent.activity, this.message);
		} catch (Throwable th) {
		}
	}
}
