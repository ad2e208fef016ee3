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
  private String[] result;

  public RegisterTask(UserRegisterActivity paramUserRegisterActivity, String paramString1, String paramString2, Context paramContext)
  {
    this.activity = paramUserRegisterActivity;
    this.progressDialog = new ProgressDialog(paramContext);
    if (UserRegisterActivity.isEditMode(paramUserRegisterActivity))
      this.progressDialog.setMessage("正在更新,请稍后...");
    else
      this.progressDialog.setMessage("正在注册,请稍后...");
    this.context = paramContext;
  }

  protected void onSubmitResult(Boolean paramBoolean) {
    try {
      if (this.progressDialog != null) {
        this.progressDialog.dismiss();
        this.progressDialog = null;
      }
    } catch (Exception localException) {
    }
    if (this.result[0].equals("1")) {
      Toast.makeText(this.context, this.result[1], 0).show();
      return;
    }
    if ((this.result[0].equals("0")) && (UserRegisterActivity.isEditMode(this.activity))) {
      Toast.makeText(this.activity, "您的个人信息已经成功更新!", 0).show();
      this.activity.finish();
    }
  }

  protected Boolean submitRegistration(String... paramArrayOfString) {
    this.result = Account.register(this.activity, UserRegisterActivity.getUserNameText(this.activity).getText().toString(), UserRegisterActivity.getPasswordText(this.activity).getText().toString(), UserRegisterActivity.getEmailText(this.activity).getText().toString(), UserRegisterActivity.getPhoneText(this.activity).getText().toString());
    return Boolean.valueOf(true);
  }

  protected Boolean doInBackground(String... paramArrayOfString) {
    return submitRegistration(paramArrayOfString);
  }

  protected void onPostExecute(Boolean paramBoolean) {
    onSubmitResult(paramBoolean);
  }

  protected void onPreExecute()
  {
    this.progressDialog.show();
  }
}
