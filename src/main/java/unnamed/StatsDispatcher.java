/*
 * Owns the statistics background thread. start makes a thread if needed, starts it and registers a
 * StatsHandler on its looper with MessageBus. stop unregisters and quits it, then sets the fields
 * to null so a later start builds a new thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public final class StatsDispatcher{

    private static HandlerThread thread = new HandlerThread("staticts_thread");
    private static Handler handler = null;

    public static void start(){
        if(thread == null){
            thread = new HandlerThread("staticts_thread");
        }
        // Calling start again without stop fails, since a thread can be started only once.
        thread.start();
        handler = new StatsHandler(thread.getLooper());
        MessageBus.register(handler);
    }

    public static void stop(){
        if(thread != null){
            MessageBus.unregister(handler);
            thread.quit();
            thread = null;
            handler = null;
        }
    }


}
