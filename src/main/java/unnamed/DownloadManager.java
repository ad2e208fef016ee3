/*
 * Holds a single download scheduler, created in the static initializer. Its constructor makes
 * empty waiting and running Vectors, sets a limit of 5 concurrent tasks and starts a
 * DispatchThread that drains waitingTasks. getInstance stores the given Context in a static field
 * and always returns the same instance. saveFileLength writes a book's length into a private
 * SharedPreferences file keyed by bookId, so it needs getInstance to have been called first with a
 * non-null Context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Vector;

public class DownloadManager {

    public static int STATE_IDLE;
    public static int STATE_RUNNING;
    public static int STATE_FINISHED;
    private static DownloadManager instance;
    int runningCount;
    Vector waitingTasks;
    Vector runningTasks;
    int maxConcurrent;
    private static Context appContext = null;

    private DownloadManager() {
        waitingTasks = new Vector();
        runningTasks = new Vector();
        maxConcurrent = 5;
        startDispatcher();
    }

    public static DownloadManager getInstance(final Context context) {
        appContext = context;
        return instance;
    }

    private synchronized void startDispatcher() {
        DispatchThread t = new DispatchThread(this);
        t.start();
    }

    public void saveFileLength(String bookId, long fileLength) {
        SharedPreferences preferences = null;
        Log.v("NULL ERROR", "saveFileLength Context = " + appContext);
        preferences = appContext.getSharedPreferences(
                Constants.fileLengthKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(bookId, fileLength);
        editor.commit();
    }

    static {
        STATE_IDLE = 0;
        STATE_RUNNING = 1;
        STATE_FINISHED = 2;
        instance = new DownloadManager();
    }
}
