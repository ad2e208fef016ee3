/*
 * Answers the update prompt. Any button closes the dialog, and only the positive button starts
 * ApkDownloadTask, with the activity as both its dialog owner and its context.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixneren.reader.ui.BookShelfActivity;

public class UpdateConfirmListener implements
		DialogInterface.OnClickListener {

	final BookShelfActivity activity;
	
	public UpdateConfirmListener(BookShelfActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		switch (id) {
		case DialogInterface.BUTTON_POSITIVE:
			new ApkDownloadTask(activity,activity).execute("");
			break;
		}
	}
}
