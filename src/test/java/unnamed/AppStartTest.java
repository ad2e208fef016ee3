/*
 * Checks what the application does at start under Robolectric and what the splash screen shows.
 * The application must register itself as GlobalApp's instance, read channel 1001 into the API
 * URLs and have its account and statistics threads alive; the splash must show its content layout,
 * keep the progress bar hidden and not move on before 1.5 seconds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.FlashActivity;
import com.ixneren.reader.ui.util.GlobalApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void endApp() {
        // Device.end runs after each test so that the started application does not carry over into
        // the next.
        Device.end(RuntimeEnvironment.getApplication());
    }

    @Test
    public void applicationStartsItsThreadsAndReadsTheChannel() throws Exception {
        GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();
        assertSame(app, GlobalApp.getInstance());
        assertEquals("1001", ApiUrls.channelId);
        assertTrue(ApiUrls.getVersionInfoUrl().endsWith("?cnid=1001"));

        // Every live thread is scanned; each flag turns true only when a thread of exactly that
        // name is alive.
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        boolean account = false, stats = false;
        for (Thread t : threads) {
            account |= t.getName().equals("account_bg_thread") && t.isAlive();
            stats |= t.getName().equals("staticts_thread") && t.isAlive();
        }
        assertTrue(account && stats);
    }

    @Test
    public void splashShowsItsLayoutAndWaitsBeforeTheNextScreen() {
        // The device is readied before the splash activity is built.
        Device.ready(RuntimeEnvironment.getApplication());
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        View content = splash.findViewById(R.id.content_layout);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("星空阅读", ((TextView) ((ViewGroup) content).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.progress_bar).getVisibility());
        // First start: the version is new, and nothing moves on before 1.5 s.
        assertTrue(splash.showGuide);
        // 1400 ms is just under the 1.5 s wait, so the progress bar must still be hidden.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, splash.findViewById(R.id.progress_bar).getVisibility());
    }
}
