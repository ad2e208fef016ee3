package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixneren.reader.ui.FrameActivity;

public class FrameMessageHandler extends Handler {
    final FrameActivity activity;

    public FrameMessageHandler(FrameActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1025) {
            NoOpHelper.apply(activity, (Dimension) paramMessage.obj);
            return;
        }
    }
}
