package unnamed;

import android.view.View;

import com.ixneren.reader.ui.view.NoNetwokView;

/**
 * The retry button of the no-network view: hands the retry to the view's callback.
 */
public class RefreshClickListener implements View.OnClickListener {
    private final NoNetwokView view;

    public RefreshClickListener(NoNetwokView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the tap does nothing. The callback is looked up again when it is
        // called.
        if (NoNetwokView.getListener(view) != null)
            NoNetwokView.getListener(view).refresh();
    }
}
