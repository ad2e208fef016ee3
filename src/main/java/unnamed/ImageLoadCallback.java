/*
 * Shows a loaded bitmap in the image view of the notification page it was made for.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixneren.reader.ui.view.NotificationViewFlipper.NotificationMessageView;

/**
 * Puts a notification's loaded image into its page.
 */
public class ImageLoadCallback implements BitmapCallback2 {
    private final NotificationMessageView view;

    public ImageLoadCallback(NotificationMessageView view) {
        this.view = view;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, int requestId) {
        // A null bitmap leaves the page's image as it was; requestId is not read.
        if (bitmap != null)
            NotificationMessageView.getImageView(view).setImageBitmap(bitmap);
    }
}
