/*
 * Submits registration or profile-update data in the background and reports the server's reply.
 * The constructor picks the dialog text from the activity's edit mode. submitRegistration reads
 * the user name, password, email and phone fields from the activity and stores Account.register's
 * string array in result. onSubmitResult dismisses the dialog and acts on result[0].
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.UserRegisterActivity;

public class RegisterTask extends AsyncTask<String, String, Boolean> {
  final UserRegisterActivity activity;
  private Context context;
  ProgressDialog progressDialog = null;
  /**
   * The reply from Account.register. Element 0 is a status code, and element 1 is the message
   * shown for status "1".
   */
  private String[] result;

  public RegisterTask(UserRegisterActivity activity, String name, String password, Context context)
  {
    this.activity = activity;
    this.progressDialog = new ProgressDialog(context);
    if (UserRegisterActivity.isEditMode(activity))
      this.progressDialog.setMessage("正在更新,请稍后...");
    else
      this.progressDialog.setMessage("正在注册,请稍后...");
    this.context = context;
  }

  protected void onSubmitResult(Boolean success) {
    try {
      if (this.progressDialog != null) {
        this.progressDialog.dismiss();
        // Cleared so that a repeated result call skips the dismiss.
        this.progressDialog = null;
      }
    } catch (Exception exception) {
    }
    // Status "1" shows the server's message and stops there.
    if (this.result[0].equals("1")) {
      Toast.makeText(this.context, this.result[1], Toast.LENGTH_SHORT).show();
      return;
    }
    // Status "0" in edit mode confirms the update and closes the screen. In register mode, or for
    // other codes, nothing more happens.
    if ((this.result[0].equals("0")) && (UserRegisterActivity.isEditMode(this.activity))) {
      Toast.makeText(this.activity, "您的个人信息已经成功更新!", Toast.LENGTH_SHORT).show();
      this.activity.finish();
    }
  }

  protected Boolean submitRegistration(String... params) {
    // The field texts are read on the worker thread when the task runs, not when it is
    // constructed.
    this.result = Account.register(this.activity, UserRegisterActivity.getUserNameText(this.activity).getText().toString(), UserRegisterActivity.getPasswordText(this.activity).getText().toString(), UserRegisterActivity.getEmailText(this.activity).getText().toString(), UserRegisterActivity.getPhoneText(this.activity).getText().toString());
    // Always returns true; onSubmitResult decides from result alone.
    return Boolean.valueOf(true);
  }

  protected Boolean doInBackground(String... params) {
    return submitRegistration(params);
  }

  protected void onPostExecute(Boolean success) {
    onSubmitResult(success);
  }

  protected void onPreExecute()
  {
    this.progressDialog.show();
  }
}
