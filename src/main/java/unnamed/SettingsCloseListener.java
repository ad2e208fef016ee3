package unnamed;

import android.view.View;

import com.ixneren.reader.ui.ReadSettingActivity;

/**
 * Reading setting close listener encapsulation
 */
public class SettingsCloseListener implements View.OnClickListener {
    final ReadSettingActivity activity;

    /**
     * Constructor
     * @param activity reading setting activity
     */
    public SettingsCloseListener(ReadSettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Closing only finishes the activity; settings already changed through the listeners are
        // kept.
        activity.finish();
    }
}
