/*
 * Applies the arg1 progress of each message to the activity's progress bar and disables the action
 * button when progress is exactly 100.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixneren.reader.ui.FileMgrActivity;

public class FileMgrProgressHandler extends Handler {

	final FileMgrActivity activity;

	public FileMgrProgressHandler(FileMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int progress = msg.arg1;
		FileMgrActivity.getProgressBar(activity).setProgress(progress);
		if (progress == 100) {
			FileMgrActivity.getActionButton(this.activity).setEnabled(false);
		}
	}
}
