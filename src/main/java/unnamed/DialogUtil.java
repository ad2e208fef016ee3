/*
 * Runs work behind an indeterminate progress dialog. showWaitDialog posts a one-off dialog task to
 * the activity's UI thread. runWithWaitDialog instead queues entries behind one shared dialog: the
 * first caller creates the dialog and starts a worker that drains the queue, and later callers
 * only enqueue. The queue, dialog, lock and handler are static and shared with the worker and
 * handler classes.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.Queue;

public abstract class DialogUtil {
	/**
	 * WaitEntry items still to run; callers offer them here while holding lock.
	 */
	static final Queue pending = new LinkedList();
	/**
	 * The shared dialog while a queue session is open, and null between sessions.
	 */
	static ProgressDialog dialog;
	static final Object lock = new Object();
	static volatile Handler handler;

	public static void showWaitDialog(Activity activity, String key, Runnable runnable1, Runnable runnable2,
			boolean cancelable) {
		String message = StringResolver.forSection("dialog").key("waitMessage").key(key).resolve();
		activity.runOnUiThread(new WaitDialogTask(activity, message, runnable1, runnable2, cancelable));
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void runWithWait(String key, Runnable runnable, Context context) {
		runWithWaitDialog(key, runnable, null, context);
	}

	public static void runWithWaitDialog(String key, Runnable runnable1, Runnable runnable2, Context context) {
		// If the handler cannot be created, for example on a thread without a Looper, both
		// runnables run synchronously on the caller with no dialog.
		if (!ensureHandler()) {
			runnable1.run();
			if (runnable2 != null) {
				runnable2.run();
			}
			return;
		}

		synchronized (lock) {
			String message = StringResolver.forSection("dialog").key("waitMessage").key(key).resolve();
			WaitEntry entry = new WaitEntry(runnable1, message, runnable2);
			pending.offer(entry);
			// A dialog already exists, so the running worker will pick up this entry.
			if (dialog != null) {
				return;
			}
			dialog = new ProgressDialog(context);
			dialog.setMessage(message);
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.setOnKeyListener(new VolumeKeyListener());
			dialog.show();
		}

		// Read after leaving the lock. The worker stops once DialogUtil.dialog no longer equals
		// this instance.
		ProgressDialog progressDialog = dialog;
		Thread thread = new Thread(new WaitDialogWorker(progressDialog));
		thread.start();
	}

	private static boolean ensureHandler() {
		if (handler == null) {
			try {
				handler = new WaitHandler();
			} catch (Throwable throwable) {
				ReaderLog.logDebug("FBView", "init Wait failded");
				throwable.printStackTrace();
				return false;
			}
		}
		return true;
	}

}
