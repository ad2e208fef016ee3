/*
 * Shows the stored ReadSettings as three radio groups plus a close button. Each group is checked
 * from the stored value before its listener is attached, so setting up the screen fires no
 * listener.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.ixneren.reader.R;

import unnamed.PageTurnModeListener;
import unnamed.ReadSettingBooleanListener;
import unnamed.ReadSettings;
import unnamed.ReadingTheme;
import unnamed.ScreenOffTimeoutListener;
import unnamed.SettingsCloseListener;

/**
 * Reading settings, started from the reader with the bookId: page-turn effect, screen-off time
 * and landscape reading, each saved as it is picked.
 */
public class ReadSettingActivity extends Activity {
    private ReadSettings readSettings;

    public static ReadSettings getReadSettings(ReadSettingActivity activity) {
        return activity.readSettings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_setting);
        readSettings = new ReadSettings(this);
        ReadingTheme theme = readSettings.getTheme();
        RadioGroup turnMode = (RadioGroup) findViewById(R.id.setting_turn_mode_group);
        // curl maps to setting_no_turn_mode and shift to setting_no_shift_turn_mode; any other
        // theme, null included, maps to the slide button.
        turnMode.check(theme == ReadingTheme.curl ? R.id.setting_no_turn_mode
                : theme == ReadingTheme.shift ? R.id.setting_no_shift_turn_mode : R.id.setting_no_slide_turn_mode);
        turnMode.setOnCheckedChangeListener(new PageTurnModeListener(this));
        int[] minutes = { R.id.setting_one_minute, R.id.setting_three_minutes, R.id.setting_five_minutes, R.id.setting_ten_minutes };
        // Timeouts are in milliseconds and pair by index with the buttons: 180000 is index 1, so
        // setting_three_minutes is checked. A stored time that matches none of the four leaves the
        // group unchecked.
        int[] times = { 60000, 180000, 300000, 600000 };
        RadioGroup timeout = (RadioGroup) findViewById(R.id.setting_timeout_group);
        for (int i = 0; i < times.length; i++)
            if (readSettings.getSleepTime() == times[i])
                timeout.check(minutes[i]);
        timeout.setOnCheckedChangeListener(new ScreenOffTimeoutListener(this));
        RadioGroup landscape = (RadioGroup) findViewById(R.id.setting_landscape_group);
        // Landscape is on only when the stored orientation equals that exact string; any other
        // value, null included, checks the off button.
        landscape.check("screenOrientationLandscape".equals(readSettings.getOrientation())
                ? R.id.setting_landscape_on_btn : R.id.setting_landscape_off_btn);
        landscape.setOnCheckedChangeListener(new ReadSettingBooleanListener(this));
        findViewById(R.id.setting_close).setOnClickListener(new SettingsCloseListener(this));
    }
}
