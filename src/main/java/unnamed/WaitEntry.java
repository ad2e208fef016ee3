/*
 * One queued wait: the task to run, the dialog message shown while it runs, and an optional finish
 * callback.
 */
package unnamed;

class WaitEntry {
	final Runnable task;
	final String message;
	final Runnable onFinish;

	WaitEntry(Runnable task, String message, Runnable onFinish) {
		this.task = task;
		this.message = message;
		this.onFinish = onFinish;
	}

}
