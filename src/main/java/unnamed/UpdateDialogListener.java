package unnamed;

import android.content.DialogInterface;

import com.ixneren.reader.ui.TabHomeActivity;

public class UpdateDialogListener implements DialogInterface.OnClickListener {
  final TabHomeActivity activity;

  public UpdateDialogListener(TabHomeActivity paramTabHomeActivity) {
    this.activity = paramTabHomeActivity;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    paramDialogInterface.dismiss();
    if (paramInt == -1)
      new HomeApkDownloadTask(this.activity, this.activity).execute(new String[] { "" });
  }
}
