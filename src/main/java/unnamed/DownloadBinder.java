package unnamed;

import android.os.Binder;

import com.ixneren.reader.ui.view.DownloadService;

/**
 * What a bound screen reads of the download service: the progress in percent, and whether the
 * service has ended.
 */
public class DownloadBinder extends Binder {
    private final DownloadService service;

    public DownloadBinder(DownloadService service) {
        this.service = service;
    }

    public int getProgress() {
        return DownloadService.getProgress(service);
    }

    public boolean isFinished() {
        // Finished means the service was destroyed, whether or not progress reached 100.
        return DownloadService.isDestroyed(service);
    }
}
