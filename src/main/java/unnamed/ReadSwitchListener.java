/*
 * Saves the auto-brightness switch state and applies the matching brightness at once.
 */
package unnamed;

import android.widget.CompoundButton;

import com.ixneren.reader.ui.ReadActivity;

/**
 * Read activity switch listener encapsulation
 */
public class ReadSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ReadActivity activity;

    /**
     * Constructor
     * @param activity read activity
     */
    public ReadSwitchListener(ReadActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setting is stored first; when on, the system brightness is applied, and when off,
        // the brightness value saved in the reader config is restored.
        ReadActivity.getSettings(activity).setAutoReadLight(isChecked);
        if(isChecked)
            ReadActivity.applySystemBrightness(activity);
        else
            ReadActivity.applyBrightness(activity, ReadActivity.getConfig().brightness.get());
    }
}
