/*
 * Logs in on a background thread while a progress dialog is shown. Back on the UI thread it
 * dismisses the dialog and then either opens the main view or shows an error toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.AccountActivity;

/**
 * 登录异步
 */
public class LoginTask2 extends AsyncTask {
	final AccountActivity activity;
	private String userName;
	private String password;
	/**
	 * Set from the ApiException in the background and read afterwards in onLoginResult.
	 */
	private String errorMessage;
	ProgressDialog dialog = null;

	LoginTask2(AccountActivity activity, String userName, String password) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;

		dialog = new ProgressDialog(activity);
		dialog.setMessage("正在登录..");
	}

	/**
	 * The strings argument is ignored, because the credentials come from the constructor. Any
	 * ApiException becomes a false result, and its message is kept.
	 */
	protected Boolean loginInBackground(String... strings) {
		boolean success = false;
		try {
			success = Account.login(activity, this.userName, this.password);
		} catch (ApiException e) {
			this.errorMessage = e.getLocalizedMessage();
		}
		return Boolean.valueOf(success);
	}

	protected void onLoginResult(Boolean isSuccess) {
		try {
			// Errors while dismissing are swallowed, so a dialog whose window is gone does not
			// stop the result handling.
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception e) {
		}

		if (isSuccess.booleanValue()) {
			Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
			AccountActivity.showMainViewFor(activity);
			return;
		}

		// If the exception had no message, or an empty one, a default hint to check the account
		// and password is used instead.
		if ((this.errorMessage == null) || (this.errorMessage.equals(""))) {
			this.errorMessage = "登录失败,请仔细检查帐户与密码是否输入正确！";
		}
		Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loginInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoginResult((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		dialog.setCancelable(true);
		dialog.show();
	}
}
