/*
 * Drives app start-up from the splash screen and shutdown from the frame, against a store server
 * shared by the class. Unlike StoreDeviceTest subclasses, each test calls Device.ready itself, so
 * it can change device state such as network, SD card or saved preferences before the splash runs.
 * startSplash builds the splash and returns the intent of the activity it starts next, and
 * Device.end ends the app after each test. threadAlive checks background threads by name to prove
 * that exiting stops the app's work.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.FlashActivity;
import com.ixneren.reader.ui.FrameActivity;
import com.ixneren.reader.ui.SystemExitActivity;
import com.ixneren.reader.ui.util.GlobalApp;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * One server serves every test in this class.
     */
    @ClassRule
    public static final StoreServerRule store = new StoreServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void endApp() {
        Device.end(app);
    }

    /**
     * Returns whatever Device.nextActivity reports after the splash finishes its start-up work.
     */
    private Intent startSplash() throws InterruptedException {
        Robolectric.buildActivity(FlashActivity.class).setup();
        return Device.nextActivity(app);
    }

    /**
     * Looks through every thread the JVM knows of; true as soon as a live one carries the name.
     */
    private static boolean threadAlive(String name) {
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().equals(name) && t.isAlive())
                return true;
        return false;
    }

    @Test
    public void firstStartRegistersAndOpensTheShelfWithTheSampleBook() throws Exception {
        Device.ready(app);
        Intent frame = startSplash();
        assertEquals(FrameActivity.class.getName(), frame.getComponent().getClassName());
        assertEquals("BookShelfActivity", frame.getStringExtra("tab_activity_id"));
        // The flags must be exactly NEW_TASK and CLEAR_TOP, nothing more.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, frame.getFlags());
        // The sample book is stored under the channel code as its id.
        BookEntity sample = BookReaderDbHelper.getInstance(app).readDao.findBook(Constants.channelCode);
        assertEquals("仙魔剑神", sample.getTitle());
        assertTrue(Account.isLoggedIn());
        assertTrue(Account.getUid() > 0);
        // The registered uid is also saved in the account preferences under "uid".
        assertEquals(Account.getUid(), app.getSharedPreferences(Account.savedUserInfoPrefs, 0).getInt("uid", 0));
        // The server offers version 2; this is version 1.
        assertTrue(GlobalApp.getInstance().shouldShowUpgradeTip());
    }

    @Test
    public void laterStartRestoresTheSavedAccountAndOpensTheStoreOnAnEmptyShelf() throws Exception {
        Device.ready(app);
        // Together with the saved account, this value makes the splash open the store tab instead
        // of the shelf.
        new AppPrefs(app).putString("verCode1", "1");
        app.getSharedPreferences(Account.savedUserInfoPrefs, 0).edit().putString("name", "reader")
                .putString("password", "secret").putInt("uid", 4321).commit();
        Intent frame = startSplash();
        assertEquals("TabHomeActivity", frame.getStringExtra("tab_activity_id"));
        assertEquals(4321, Account.getUid());
        assertEquals("reader", Account.getUserName());
        // The server's promotion check for the restored account.
        assertTrue(GlobalApp.getInstance().isLoggedIn());
    }

    @Test
    public void offlineStartSaysSoAndStillReachesTheFrame() throws Exception {
        Device.ready(app);
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent frame = startSplash();
        assertEquals(FrameActivity.class.getName(), frame.getComponent().getClassName());
        assertEquals("没有网络连接、请检查手机网络设置。", ShadowToast.getTextOfLatestToast());
        // Offline, no registration or login happens, yet the frame still opens.
        assertFalse(Account.isLoggedIn());
    }

    @Test
    public void withoutAnSdCardTheDialogButtonClosesTheApp() throws Exception {
        Device.ready(app);
        // With external storage removed, the splash shows an error dialog instead of starting
        // anything.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未检测到SD卡,请检查SD卡是否正确插入!", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The finish after the button runs through the main looper.
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        // No activity follows, so the app ends at the splash.
        assertNull(Device.nextActivity(app));
    }

    @Test
    public void exitDialogFromTheFrameStopsTheAppsWork() {
        Device.ready(app);
        Intent intent = new Intent(app, FrameActivity.class).putExtra("tab_activity_id", "BookShelfActivity");
        // The tab_activity_id extra picks the frame's first tab.
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        assertEquals("BookShelfActivity", frame.getTabHost().getCurrentTabTag());
        // Back asks for confirmation instead of leaving at once.
        frame.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出应用程序?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(frame.isFinishing());
        // Confirming stops both the account and statistics threads.
        assertFalse(threadAlive("account_bg_thread"));
        assertFalse(threadAlive("staticts_thread"));
        // The next start of the app starts them again.
        Account.startBackgroundThread();
        StatsDispatcher.start();
    }

    @Test
    public void frameOpensTheTabItIsAskedForAndSwitches() {
        Device.ready(app);
        Intent intent = new Intent(app, FrameActivity.class).putExtra("tab_activity_id", "TabHomeActivity");
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        assertEquals("TabHomeActivity", frame.getTabHost().getCurrentTabTag());
        frame.getTabHost().setCurrentTabByTag("BookShelfActivity");
        assertEquals("BookShelfActivity", frame.getTabHost().getCurrentTabTag());
        // The screens that nothing else starts open from the frame's menu.
        shadowOf(frame).clickMenuItem(4);
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemExitActivity.class.getName(), exit.getComponent().getClassName());
        // Confirmed there, the exit ends the app as the exit dialog does.
        Robolectric.buildActivity(SystemExitActivity.class, exit).setup().get().findViewById(R.id.exit_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(frame.isFinishing());
        assertFalse(threadAlive("account_bg_thread"));
        Account.startBackgroundThread();
        StatsDispatcher.start();
    }
}
