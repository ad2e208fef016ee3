/*
 * Click handler that starts a RegisterTask2 for the given account screen, passing a single
 * empty-string argument.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.AccountActivity;

public class SubmitClickListener implements View.OnClickListener {

    final AccountActivity  mactivity;

    public SubmitClickListener(AccountActivity activity){
        this.mactivity = activity;
    }

    @Override
    public void onClick(View v) {
    	new RegisterTask2(mactivity).execute(new String[]{""});
    }

    
}
