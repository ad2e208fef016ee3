/*
 * Turns the notification flipper one page forward every 5 s: each what-1 message moves the pager
 * and sends the next one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixneren.reader.ui.view.NotificationViewFlipper;

/**
 * Turns the notification flipper to its next page every 5 s while it runs (what 1).
 */
public class FlipHandler extends Handler {
    private final NotificationViewFlipper flipper;

    public FlipHandler(NotificationViewFlipper flipper, Looper looper) {
        super(looper);
        this.flipper = flipper;
    }

    @Override
    public void handleMessage(Message msg) {
        int count = NotificationViewFlipper.getMessageViews(flipper).size();
        // Returning without sending ends the chain, so after a stop or an empty list a new what-1
        // message is needed to start turning again.
        if (msg.what != 1 || !NotificationViewFlipper.isRunning(flipper) || count == 0)
            return;
        // Wraps around: with 3 pages, index 2 goes to 0; count is never 0 here, so the modulo is
        // safe.
        flipper.currentIndex = (flipper.currentIndex + 1) % count;
        NotificationViewFlipper.getViewPager(flipper).setCurrentItem(flipper.currentIndex);
        sendMessageDelayed(Message.obtain(this, 1), 5000);
    }
}
