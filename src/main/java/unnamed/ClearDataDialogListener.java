/*
 * Handles both buttons of the clear-data dialog: confirming dismisses it and starts a
 * ClearDataTask on the app's base directory, and cancelling only dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

final class ClearDataDialogListener implements DialogInterface.OnClickListener
{
	final Context context;

	ClearDataDialogListener(Context context) {
		this.context = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == AlertDialog.BUTTON_POSITIVE)
		{
			File dataFile = new File(AppConfig.baseDir);
			dialog.dismiss();
			ClearDataTask task = new ClearDataTask(dataFile, this.context);
			// execute returns at once; the deletion itself runs on a background thread.
			task.execute("");
			dataFile.delete();
		}
		else if (which == AlertDialog.BUTTON_NEGATIVE)
		{
			dialog.dismiss();
		}
	}
}
