/*
 * Polls the download binder every 200 ms and posts its progress to the activity's handler, so the
 * progress bar is updated on the handler's thread rather than on this one.
 */
package unnamed;

import android.os.Message;

import com.ixneren.reader.ui.FileMgrActivity;

public class FileMgrProgressThread extends Thread {

	final FileMgrActivity activity;

	public FileMgrProgressThread(FileMgrActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// The loop ends once the binder reports finished or progress goes above 100.
		while (!FileMgrActivity.getDownloadBinder(this.activity)
				.isFinished()
				&& FileMgrActivity.getDownloadBinder(this.activity)
						.getProgress() <= 100) {
			int progress = FileMgrActivity.getDownloadBinder(this.activity)
					.getProgress();
			Message message = FileMgrActivity.getProgressHandler(this.activity)
					.obtainMessage();
			message.arg1 = progress;
			FileMgrActivity.getProgressHandler(this.activity)
					.sendMessage(message);
			try {
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
