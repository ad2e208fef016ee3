/*
 * Click handler that closes the more-books screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.MoreBookActivity;

public class MoreBookCloseListener implements View.OnClickListener {
    final MoreBookActivity activity;

    public MoreBookCloseListener(MoreBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
