/*
 * Click handler for the account screen that builds an explicit intent for ForgetPwdActivity and
 * starts it from the held AccountActivity, so the forgot-password screen opens on top.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixneren.reader.ui.AccountActivity;
import com.ixneren.reader.ui.ForgetPwdActivity;

public class AccountForgetPwdListener
  implements View.OnClickListener
{
  final AccountActivity activity;

  public AccountForgetPwdListener(AccountActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity, ForgetPwdActivity.class);
    this.activity.startActivity(intent);
  }
}
