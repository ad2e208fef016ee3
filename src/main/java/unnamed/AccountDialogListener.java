/*
 * Handles the account dialog's buttons: positive dismisses and starts a login with the given
 * names, negative dismisses and closes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixneren.reader.ui.AccountActivity;

public class AccountDialogListener implements DialogInterface.OnClickListener {
	final String[] names;
	final AccountActivity activity;
	
	public AccountDialogListener(AccountActivity activity, String[] names) {
		this.activity = activity;
		this.names = names;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which==DialogInterface.BUTTON_POSITIVE) {
        	dialog.dismiss();
        	// names must hold at least two entries; the first and second go to LoginTask2 in that
        	// order.
        	new LoginTask2(this.activity, names[0], names[1]).execute(new String[]{""});
        } else if (which==DialogInterface.BUTTON_NEGATIVE) {
        	dialog.dismiss();
        	this.activity.finish();
        }		
	}

}
