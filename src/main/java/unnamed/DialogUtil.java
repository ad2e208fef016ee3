package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Queues tasks behind one shared progress dialog. A single worker thread runs them in order and
 * hands each result to WaitHandler.
 */
public abstract class DialogUtil {
	static final Queue pending = new LinkedList();
	static ProgressDialog dialog;
	static final Object lock = new Object();
	static volatile Handler handler;

	public static void showWaitDialog(Activity activity, String paramString, Runnable paramRunnable1, Runnable paramRunnable2,
			boolean paramBoolean) {
		// The message is looked up under dialog, waitMessage, then the given key.
		String localString = StringResolver.forSection("dialog").key("waitMessage").key(paramString).resolve();
		activity.runOnUiThread(new WaitDialogTask(activity, localString, paramRunnable1, paramRunnable2, paramBoolean));
	}

	public static void showToast(Context paramContext, String paramString) {
		Toast.makeText(paramContext, paramString, Toast.LENGTH_SHORT).show();
	}

	public static void runWithWait(String paramString, Runnable paramRunnable, Context paramContext) {
		runWithWaitDialog(paramString, paramRunnable, null, paramContext);
	}

	public static void runWithWaitDialog(String paramString, Runnable paramRunnable1, Runnable paramRunnable2, Context paramContext) {
		// Without a handler, the tasks run inline on this thread with no dialog.
		if (!ensureHandler()) {
			paramRunnable1.run();
			if (paramRunnable2 != null) {
				paramRunnable2.run();
			}
			return;
		}

		synchronized (lock) {
			String messesge = StringResolver.forSection("dialog").key("waitMessage").key(paramString).resolve();
			WaitEntry entry = new WaitEntry(paramRunnable1, messesge, paramRunnable2);
			pending.offer(entry);
			// An open dialog means a worker is already draining the queue, so the entry just waits
			// its turn.
			if (dialog != null) {
				return;
			}
			dialog = new ProgressDialog(paramContext);
			dialog.setMessage(messesge);
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.setOnKeyListener(new VolumeKeyListener());
			dialog.show();
		}

		// Only the call that created the dialog starts a worker.
		ProgressDialog localProgressDialog = dialog;
		Thread localThread = new Thread(new WaitDialogWorker(localProgressDialog));
		localThread.start();
	}

	private static boolean ensureHandler() {
		// Created lazily, so it binds to the first caller's Looper. Handler() throws if that
		// thread has none.
		if (handler == null) {
			try {
				handler = new WaitHandler();
			} catch (Throwable localThrowable) {
				ReaderLog.logDebug("FBView", "init Wait failded");
				localThrowable.printStackTrace();
				return false;
			}
		}
		return true;
	}

}
