/*
 * Opens the registration screen for editing on click. The intent sets the
 * Account.modifyUserInfoAction extra to true, so the registration activity edits the current
 * user's info instead of creating an account.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixneren.reader.ui.AccountActivity;
import com.ixneren.reader.ui.UserRegisterActivity;

public class AccountClickListener implements View.OnClickListener {
  final AccountActivity activity;

  public AccountClickListener(AccountActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    Intent intent = new Intent(this.activity, UserRegisterActivity.class);
    intent.putExtra(Account.modifyUserInfoAction, true);
    this.activity.startActivity(intent);
  }
}
