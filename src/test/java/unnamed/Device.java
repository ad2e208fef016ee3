package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What a phone has and Robolectric's defaults lack: an SD card that is mounted and a Wi-Fi network
 * that names its type.
 */
public final class Device {
    /**
     * Only static helpers; nothing holds an instance.
     */
    private Device() {
    }

    /**
     * Ends the app as the end of its process would: its threads stop and its database and account
     * are gone, so the next test's application starts afresh.
     */
    public static void end(Context context) {
        // Threads are stopped before the database is closed, so none of them reaches a closed
        // helper.
        Account.stopBackgroundThread();
        StatsDispatcher.stop();
        BookReaderDbHelper.getInstance(context).close();
        // Closing alone would leave the closed helper in the static field; nulling it lets the
        // next test get a new one.
        ReflectionHelpers.setStaticField(BookReaderDbHelper.class, "instance", null);
        Account.logout();
        Account.setUid(-1);
        ((java.util.List) ReflectionHelpers.getStaticField(MessageBus.class, "handlers")).clear();
    }

    /** Drives the main looper until the app starts another activity, for at most ten seconds. */
    public static Intent nextActivity(Application app) throws InterruptedException {
        // 100 rounds of 100 ms on the looper clock make the ten seconds; the 50 ms sleeps add up
        // to five seconds of real time for background threads.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null)
                return next;
            Thread.sleep(50);
        }
        // Null when nothing was started in that time.
        return null;
    }

    /** Drives the main looper, with background tasks running, until the condition holds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        return await(condition, 5);
    }

    /**
     * The bound is seconds times 50 rounds: 5 seconds gives 250 rounds, each also moving the
     * looper 50 ms.
     */
    public static boolean await(BooleanSupplier condition, int seconds) throws InterruptedException {
        // Robolectric's clock is the looper's, so real time is counted in sleeps of 20 ms.
        for (int i = 0; i < seconds * 50 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Read once more so a condition met in the last round counts; with seconds 0 or less only
        // this check runs.
        return condition.getAsBoolean();
    }

    public static void ready(Context context) {
        // A device has a screen-off time, which the reader replaces while it is shown.
        Settings.System.putInt(context.getContentResolver(), "screen_off_timeout", 60000);
        // 60000 is the time the reader must give back when it is paused.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        connect(context, ConnectivityManager.TYPE_WIFI, "WIFI");
    }

    /** Makes a connected network of this type, named as a phone names it, the active one. */
    public static void connect(Context context, int type, String typeName) {
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance takes no type name, so the field is written directly; subtype 0 and
        // available true.
        ReflectionHelpers.setField(network, "mTypeName", typeName);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }
}
