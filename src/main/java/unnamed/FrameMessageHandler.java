/*
 * Handler for the frame activity that passes the Dimension carried by messages with what 1025 to
 * NoOpHelper.apply; other messages are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixneren.reader.ui.FrameActivity;

public class FrameMessageHandler extends Handler {
    final FrameActivity activity;

    public FrameMessageHandler(FrameActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (message.what == 1025) {
            NoOpHelper.apply(activity, (Dimension) message.obj);
            return;
        }
    }
}
