/*
 * Converts the checked screen-timeout radio into a sleep time in milliseconds and saves it through
 * the setting activity's read settings.
 */
package unnamed;

import android.widget.RadioGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.ReadSettingActivity;

/**
 * Read setting screen off timeout change listener encapsulation
 */
public class ScreenOffTimeoutListener implements RadioGroup.OnCheckedChangeListener {
    final ReadSettingActivity activity;

    /**
     * Constructor
     * @param activity read setting activity
     */
    public ScreenOffTimeoutListener (ReadSettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Values are minutes times 60000, e.g. three minutes gives 180000; any other id, including
        // -1, saves Integer.MAX_VALUE, about 24.8 days.
        if(checkedId == R.id.setting_one_minute)
            ReadSettingActivity.getReadSettings(activity).setSleepTime(60000);
        else if(checkedId == R.id.setting_three_minutes)
            ReadSettingActivity.getReadSettings(activity).setSleepTime(180000);
        else if(checkedId == R.id.setting_five_minutes)
            ReadSettingActivity.getReadSettings(activity).setSleepTime(300000);
        else if(checkedId == R.id.setting_ten_minutes)
            ReadSettingActivity.getReadSettings(activity).setSleepTime(600000);
        else
            ReadSettingActivity.getReadSettings(activity).setSleepTime(Integer.MAX_VALUE);
    }
}
