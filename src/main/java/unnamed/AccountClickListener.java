package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixneren.reader.ui.AccountActivity;
import com.ixneren.reader.ui.UserRegisterActivity;

public class AccountClickListener implements View.OnClickListener {
  final AccountActivity activity;

  public AccountClickListener(AccountActivity paramAccountActivity) {
    this.activity = paramAccountActivity;
  }

  public void onClick(View paramView) {
    Intent localIntent = new Intent(this.activity, UserRegisterActivity.class);
    localIntent.putExtra(Account.modifyUserInfoAction, true);
    this.activity.startActivity(localIntent);
  }
}
