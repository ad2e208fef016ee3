package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.ColorPickerActivity;
import com.ixneren.reader.ui.ReadSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsTest {
    @After
    public void endApp() {
        Device.end(RuntimeEnvironment.getApplication());
    }

    @Test
    public void readingSettingsAreSavedAndShownAgain() {
        // The reader makes its controller before it opens the settings.
        new ReaderController();
        ReadSettingActivity settings = Robolectric.buildActivity(ReadSettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_three_minutes).performClick();
        settings.findViewById(R.id.setting_landscape_on_btn).performClick();
        ReadSettings saved = new ReadSettings(RuntimeEnvironment.getApplication());
        assertEquals(180000, saved.getSleepTime());
        assertEquals("screenOrientationLandscape", saved.getOrientation());
        settings.findViewById(R.id.setting_close).performClick();
        assertTrue(settings.isFinishing());

        ReadSettingActivity again = Robolectric.buildActivity(ReadSettingActivity.class).setup().get();
        assertEquals(R.id.setting_three_minutes, ((RadioGroup) again.findViewById(R.id.setting_timeout_group)).getCheckedRadioButtonId());
        assertEquals(R.id.setting_landscape_on_btn, ((RadioGroup) again.findViewById(R.id.setting_landscape_group)).getCheckedRadioButtonId());
    }

    @Test
    public void okFlipsThePickerOutAndHandsBackItsColour() throws Exception {
        final ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        // The flip in leaves the picker open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(picker.isFinishing());
        picker.findViewById(R.id.color_picker_ok).performClick();
        assertTrue(Device.await(() -> picker.isFinishing()));
        assertEquals(picker.colorPicker.getColor(), shadowOf(picker).getResultIntent().getIntExtra("COLOR", 0));
    }
}
