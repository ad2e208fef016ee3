package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixneren.reader.ui.view.DownloadService;

/**
 * Takes the download's progress (arg1, percent) to the service on the main thread.
 */
public class DownloadHandler extends Handler {
    private final DownloadService service;

    public DownloadHandler(DownloadService service) {
        // Bound to the main looper, so progress is set on the main thread whichever thread sends
        // it.
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only arg1 is read; what is ignored.
        DownloadService.setProgress(service, msg.arg1);
    }
}
