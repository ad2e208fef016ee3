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
  private String errorMessage;
  ProgressDialog progressDialog = null;
  private String password;

  private LoginTask(UserRegisterActivity paramUserRegisterActivity, String paramString1, String paramString2, Context paramContext) {
    this.activity = paramUserRegisterActivity;
    this.account = paramString1;
    this.password = paramString2;
    this.progressDialog = new ProgressDialog(paramContext);
    this.context = paramContext;
  }

  // The marker parameter only gives outside callers access to the private constructor
  public LoginTask(UserRegisterActivity paramUserRegisterActivity, String paramString1, String paramString2, Context paramContext, RegisterTask paramRegisterTask) {
    this(paramUserRegisterActivity, paramString1, paramString2, paramContext);
  }

  protected void onLoginResult(Boolean paramBoolean) {
    try {
      if (this.progressDialog != null) {
        this.progressDialog.dismiss();
        this.progressDialog = null;
      }
    } catch (Exception localException) {
    }
    if (paramBoolean.booleanValue()) {
      UserRegisterActivity.bindViews(this.activity);
    } else {
      if ((this.errorMessage == null) || (this.errorMessage.equals("")))
        this.errorMessage = "登录失败,请仔细检查帐户与密码是否输入正确！";
      Toast.makeText(this.context, this.errorMessage, 0).show();
    }
  }

  protected Boolean login(String... paramArrayOfString) {
    Boolean localBoolean = Boolean.valueOf(true);
    try {
      boolean bool = Account.login(this.activity, this.account, this.password);
      localBoolean = Boolean.valueOf(bool);
      return localBoolean;
    } catch (ApiException localApiException) {
      this.errorMessage = localApiException.getLocalizedMessage();
    }
    return Boolean.valueOf(false);
  }

  protected Boolean doInBackground(String... paramArrayOfString) {
    return login(paramArrayOfString);
  }

  protected void onPostExecute(Boolean paramBoolean) {
    onLoginResult(paramBoolean);
  }

  protected void onPreExecute() {
    this.progressDialog.setMessage("正在获取用户信息..");
    this.progressDialog.show();
  }
}
