/*
 * Click handler that closes the forgotten-password screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.ForgetPwdActivity;

public class ForgetPwdCloseListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    public ForgetPwdCloseListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
