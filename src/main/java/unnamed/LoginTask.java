/*
 * Logs a user in off the UI thread, using the account and password captured at construction.
 * onPreExecute shows a progress dialog. login calls Account.login and records the message of any
 * ApiException. onLoginResult dismisses the dialog, then either rebinds the registration screen's
 * views or shows the error in a toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.UserRegisterActivity;

public class LoginTask extends AsyncTask<String, String, Boolean> {
  final UserRegisterActivity activity;
  private String account;
  private Context context;
  /**
   * Null until an ApiException sets it. On failure, a fixed fallback message replaces a null or
   * empty value.
   */
  private String errorMessage;
  ProgressDialog progressDialog = null;
  private String password;

  private LoginTask(UserRegisterActivity activity, String account, String password, Context context) {
    this.activity = activity;
    this.account = account;
    this.password = password;
    this.progressDialog = new ProgressDialog(context);
    this.context = context;
  }

  // The marker parameter only gives outside callers access to the private constructor
  public LoginTask(UserRegisterActivity activity, String account, String password, Context context, RegisterTask registerTask) {
    this(activity, account, password, context);
  }

  protected void onLoginResult(Boolean success) {
    try {
      if (this.progressDialog != null) {
        this.progressDialog.dismiss();
        // Cleared so that a repeated result call skips the dismiss.
        this.progressDialog = null;
      }
    } catch (Exception exception) {
    }
    if (success.booleanValue()) {
      UserRegisterActivity.bindViews(this.activity);
    } else {
      // Covers a failure with no API message, for example when Account.login simply returns false.
      if ((this.errorMessage == null) || (this.errorMessage.equals("")))
        this.errorMessage = "登录失败,请仔细检查帐户与密码是否输入正确！";
      Toast.makeText(this.context, this.errorMessage, Toast.LENGTH_SHORT).show();
    }
  }

  protected Boolean login(String... params) {
    Boolean result = Boolean.valueOf(true);
    try {
      boolean loggedIn = Account.login(this.activity, this.account, this.password);
      result = Boolean.valueOf(loggedIn);
      return result;
    } catch (ApiException e) {
      this.errorMessage = e.getLocalizedMessage();
    }
    // Reached after an ApiException. Other exceptions are not caught and leave doInBackground.
    return Boolean.valueOf(false);
  }

  protected Boolean doInBackground(String... params) {
    return login(params);
  }

  protected void onPostExecute(Boolean success) {
    onLoginResult(success);
  }

  protected void onPreExecute() {
    this.progressDialog.setMessage("正在获取用户信息..");
    this.progressDialog.show();
  }
}
