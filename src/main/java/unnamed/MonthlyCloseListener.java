/*
 * Click handler that closes the monthly screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.MonthlyActivity;

public class MonthlyCloseListener implements View.OnClickListener {
    final MonthlyActivity activity;

    public MonthlyCloseListener(MonthlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
