/*
 * Runs login again with the stored user name and password on a background thread behind a progress
 * dialog. On success it asks the account screen to update its balance.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ixneren.reader.ui.AccountActivity;

public class RefreshAccountTask extends AsyncTask {
	final AccountActivity activity;
	ProgressDialog dialog = null;
	private String errorMessage;

	private RefreshAccountTask(AccountActivity activity) {
		this.activity = activity;
		dialog = new ProgressDialog(activity);
		dialog.setMessage("正在刷新账户信息...");
	}

	/**
	 * The listener is not kept; only the activity is used.
	 */
	public RefreshAccountTask(AccountActivity activity,
			AccountClickListener listener) {
		this(activity);
	}

	protected Boolean refreshInBackground(String... strings) {
		boolean success = false;
		try {
			// An ApiException yields false, and its message is kept in errorMessage.
			success = Account.login(activity, Account.getUserName(), Account.getPassword());
		} catch (ApiException e) {
			this.errorMessage = e.getLocalizedMessage();
		}
		return Boolean.valueOf(success);
	}

	protected void onRefreshDone(Boolean isSuccess) {
		// Errors while dismissing are ignored. A failed refresh dismisses the dialog and gives no
		// other feedback.
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception e) {
		}

		if (isSuccess.booleanValue()) {
			this.activity.updateBalance();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return refreshInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onRefreshDone((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		dialog.setCancelable(true);
		dialog.show();
	}
}
