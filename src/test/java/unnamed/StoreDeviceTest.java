package unnamed;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.robolectric.RuntimeEnvironment;

/**
 * A test on a ready device (SD card, Wi-Fi) with the book-store server replacement running; each
 * test ends the app as its process would end.
 */
public abstract class StoreDeviceTest {
    /**
     * A class rule: one server runs for all tests of the class and is shared by them.
     */
    @ClassRule
    public static final StoreServerRule store = new StoreServerRule();

    protected final Application app = RuntimeEnvironment.getApplication();

    /** The text of the page the reader shows, its lines joined. */
    protected static String readerPage() {
        // Lines are joined so that a phrase wrapped across lines still matches contains().
        return ((ReaderController) ReaderController.getInstance()).pageView.getPageText().replace("\n", "");
    }

    @Before
    public void device() {
        // Runs before every test, so each test starts on a ready device.
        Device.ready(app);
    }

    @After
    public void endApp() {
        Device.end(app);
    }
}
