package unnamed;

import android.os.Handler;

import com.ixneren.reader.ui.view.UpdateTimeService;

import java.util.TimerTask;

/**
 * The clock's tick of the time service: hands the time of day to the service's handler, when the
 * service has one.
 */
public class TimeTickTask extends TimerTask {
    private final UpdateTimeService service;

    public TimeTickTask(UpdateTimeService service, Object unused) {
        this.service = service;
    }

    @Override
    public void run() {
        // The handler is looked up on every tick, so ticks while the service has none are dropped.
        Handler handler = UpdateTimeService.getHandler(service);
        if (handler != null)
            handler.obtainMessage(0, UpdateTimeService.getTimeText(service)).sendToTarget();
    }
}
