package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.ixneren.reader.ui.util.GlobalApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void endApp() {
        // As the exit dialog does: the next test's application starts them again.
        Account.stopBackgroundThread();
        StatsDispatcher.stop();
    }

    @Test
    public void applicationStartsItsThreadsAndReadsTheChannel() throws Exception {
        GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();
        assertSame(app, GlobalApp.getInstance());
        assertEquals("1001", ApiUrls.channelId);
        assertTrue(ApiUrls.getVersionInfoUrl().endsWith("?cnid=1001"));

        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        boolean account = false, stats = false;
        for (Thread t : threads) {
            account |= t.getName().equals("account_bg_thread") && t.isAlive();
            stats |= t.getName().equals("staticts_thread") && t.isAlive();
        }
        assertTrue(account && stats);

        // The account thread hears the bus: a paid order (272) marks the account ready.
        Account.ready = false;
        Message paid = Message.obtain();
        paid.what = 272;
        MessageBus.dispatch(paid);
        for (int i = 0; i < 50 && !Account.ready; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(Account.ready);
    }
}
