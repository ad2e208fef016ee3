/*
 * Maps the checked page-turn radio to a ReadingTheme and saves it through the setting activity's
 * read settings, with one setTheme call per change.
 */
package unnamed;

import android.widget.RadioGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.ReadSettingActivity;

/**
 * Reading setting page turn mode change listener encapsulation
 */
public class PageTurnModeListener implements RadioGroup.OnCheckedChangeListener {
    final ReadSettingActivity activity;

    /**
     * Constructor with host reading setting
     * @param activity initiating reading setting
     */
    public PageTurnModeListener(ReadSettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Note the ids: setting_no_turn_mode selects curl, the slide and shift ids select those
        // themes, and any other id, including -1 when the group is cleared, selects none.
        if(checkedId == R.id.setting_no_turn_mode)
            ReadSettingActivity.getReadSettings(activity).setTheme(ReadingTheme.curl);
        else if (checkedId == R.id.setting_no_slide_turn_mode)
            ReadSettingActivity.getReadSettings(activity).setTheme(ReadingTheme.slide);
        else if (checkedId == R.id.setting_no_shift_turn_mode)
            ReadSettingActivity.getReadSettings(activity).setTheme(ReadingTheme.shift);
        else
            ReadSettingActivity.getReadSettings(activity).setTheme(ReadingTheme.none);
    }
}
