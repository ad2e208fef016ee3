/*
 * Receives the download service's binder, stores it on the activity as a DownloadBinder and then
 * starts the download, so startDownload runs only after the binder is set.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixneren.reader.ui.FileMgrActivity;

public class FileMgrServiceConnection implements ServiceConnection {
	final FileMgrActivity activity;

	public FileMgrServiceConnection(FileMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName componentName,
			IBinder binder) {
		FileMgrActivity.setDownloadBinder(activity,
				(DownloadBinder) binder);
		FileMgrActivity.startDownload(this.activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
	}
}
