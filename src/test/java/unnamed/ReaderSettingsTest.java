/*
 * Checks the colour picker screen: after its opening animation it stays open, and OK closes it
 * with the chosen colour as its result. Device.end resets the app after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.ColorPickerActivity;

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
        // Stops the app's threads and clears its database and account, so the next test starts
        // from a fresh app.
        Device.end(RuntimeEnvironment.getApplication());
    }

    @Test
    public void okFlipsThePickerOutAndHandsBackItsColour() throws Exception {
        // Built through setup, so the screen is resumed and its opening flip has started before
        // the clock is moved on.
        final ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        // The flip in leaves the picker open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(picker.isFinishing());
        picker.findViewById(R.id.color_picker_ok).performClick();
        // The picker finishes only once the looper has run, so the test waits rather than checking
        // at once.
        assertTrue(Device.await(() -> picker.isFinishing()));
        // The result must carry the colour that the picker view holds, under the key COLOR.
        assertEquals(picker.colorPicker.getColor(), shadowOf(picker).getResultIntent().getIntExtra("COLOR", 0));
    }
}
