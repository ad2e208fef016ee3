/*
 * Sends messages to every registered handler, each getting its own copy; registering the same
 * handler twice adds it once.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide message bus: every registered handler gets its own copy of each dispatched message.
 */
public class MessageBus {
    /**
     * CopyOnWriteArrayList lets dispatch iterate while handlers register or unregister, without a
     * ConcurrentModificationException.
     */
    private static final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

    public static void register(Handler handler) {
        if (handler != null && !handlers.contains(handler))
            handlers.add(handler);
    }

    public static void unregister(Handler handler) {
        handlers.remove(handler);
    }

    public static void dispatch(Message message) {
        for (Handler handler : handlers) {
            // A Message can be queued only once, so each handler gets a fresh one aimed at it,
            // with what, args, obj and data copied in.
            Message copy = Message.obtain(handler);
            copy.copyFrom(message);
            handler.sendMessage(copy);
        }
    }
}
