/*
 * Handles the update prompt. Any button dismisses the dialog, and the positive button (-1,
 * DialogInterface.BUTTON_POSITIVE) starts downloading the new APK with ApkDownloadTask2.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixneren.reader.ui.TabHomeActivity;

public class UpdateDialogListener implements DialogInterface.OnClickListener {
  final TabHomeActivity activity;

  public UpdateDialogListener(TabHomeActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (which == -1)
      new ApkDownloadTask2(this.activity, this.activity).execute(new String[] { "" });
  }
}
