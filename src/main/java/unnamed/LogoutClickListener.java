/*
 * Logs the account out on click, shows a short success toast, then asks AccountActivity to refresh
 * its views.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.ixneren.reader.ui.AccountActivity;

public class LogoutClickListener implements View.OnClickListener {
	final AccountActivity activity;
	public LogoutClickListener(AccountActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		
		Account.logout();
		Toast.makeText(activity, "退出成功!", Toast.LENGTH_SHORT).show();
		AccountActivity.refreshViewFor(activity);
	}
}
