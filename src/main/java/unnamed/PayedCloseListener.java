/*
 * Click handler that closes the purchases screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.PayedActivity;

public class PayedCloseListener implements View.OnClickListener {
    final PayedActivity activity;

    public PayedCloseListener(PayedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
