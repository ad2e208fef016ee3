/*
 * Click handler that opens the charge-type screen from the account screen; it keeps the account
 * activity only to build the intent and call startActivity on it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixneren.reader.ui.AccountActivity;
import com.ixneren.reader.ui.ChargeTypeActivity;

public class AccountChargeClickListener implements View.OnClickListener {
    final AccountActivity activity;

    public AccountChargeClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, ChargeTypeActivity.class);
        this.activity.startActivity(intent);
    }
}
