/*
 * Closes the charge-type screen by finishing the ChargeTypeActivity given at construction when the
 * view is clicked.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.ChargeTypeActivity;

public class ChargeCloseClickListener implements View.OnClickListener {
    final ChargeTypeActivity activity;

    public ChargeCloseClickListener(ChargeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
