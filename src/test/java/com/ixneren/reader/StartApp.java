package com.ixneren.reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import bookstore.BookStoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadow.api.Shadow;

import unnamed.Device;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, the way Android does: the Application from the manifest,
 * then the launcher activity, driving the main looper and following the activities it starts. It
 * prints each activity that shows and the texts on its screen. Run it with the README's start
 * command; the normal test run leaves it out.
 *
 * The host's work that Robolectric lacks is done here: the SD card is mounted, the device is on
 * Wi-Fi, the book-store server replacement answers the network, and a tab's activity is started
 * inside its frame.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Wait for each next activity, in seconds; 8 unless -Dstart.seconds is set.
     */
    private static final long SECONDS = Long.getLong("start.seconds", 8);

    @Test
    public void start() throws Exception {
        BookStoreServer server = new BookStoreServer("stubs/server/data/store.txt");
        // Port 0 lets the server choose a free port. The proxy properties then route the app's
        // HTTP through it.
        int port = server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        Application app = RuntimeEnvironment.getApplication();
        Device.ready(app);
        System.out.println("application: " + app.getClass().getName());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The package's first launcher activity is the start screen. If there is none, get(0)
        // throws.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Intent intent = launch.setClassName(app, launcher.activityInfo.name);
        // Follows each started activity until none starts within the wait.
        while (intent != null) {
            Activity activity = show(intent);
            intent = waitForNextActivity(app);
            if (intent == null && activity instanceof TabActivity) {
                // Robolectric records a tab's intent without starting it: start it in the frame.
                TabHost.TabSpec tab = shadowOf(((TabActivity) activity).getTabHost()).getCurrentTabSpec();
                show(((ShadowTabHost.ShadowTabSpec) Shadow.extract(tab)).getContentAsIntent());
                intent = waitForNextActivity(app);
            }
        }
        // Not reached if an activity throws.
        server.stop();
    }

    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work that setup posted, so texts set by posted work are printed.
        ShadowLooper.idleMainLooper();
        System.out.println("activity: " + type.getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        // The latest dialog of the whole run, which may belong to an earlier activity. It is
        // printed only while it is still showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing())
            System.out.println("  dialog: " + shadowOf(dialog).getMessage());
        return activity;
    }

    private static Intent waitForNextActivity(Application app) throws InterruptedException {
        // Each step advances 100 ms of looper time and sleeps 50 ms of real time for background
        // threads. With 8 seconds that is 80 steps.
        for (long waited = 0; waited < SECONDS * 1000; waited += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null)
                return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are not printed. The indent stays the same at every depth, so the output is
        // flat.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
    }
}
