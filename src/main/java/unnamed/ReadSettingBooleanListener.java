/*
 * Stores screen orientation from the landscape radio pair: the on button saves landscape and the
 * off button portrait through the setting activity's read settings.
 */
package unnamed;

import android.widget.RadioGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.ReadSettingActivity;

/**
 * Reading setting booleans listener
 */
public class ReadSettingBooleanListener implements RadioGroup.OnCheckedChangeListener {
    final ReadSettingActivity activity;

    /**
     * Constructor with initiating read setting
     * @param activity creating read setting
     */
    public ReadSettingBooleanListener(ReadSettingActivity activity) {
        this.activity=activity;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, such as -1 after the group is cleared, leaves the saved
        // orientation unchanged.
        if(checkedId == R.id.setting_landscape_on_btn){
            ReadSettingActivity.getReadSettings(activity).setOrientation("screenOrientationLandscape");
        } else if (checkedId == R.id.setting_landscape_off_btn) {
            ReadSettingActivity.getReadSettings(activity).setOrientation("screenOrientationPortrait");
        }
    }
}
