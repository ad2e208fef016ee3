/*
 * Opens what a notification page points to when the page is tapped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixneren.reader.ui.view.NotificationViewFlipper.NotificationMessageView;

/**
 * Opens a notification's target: a web link in the browser, otherwise the book it names.
 */
public class MessageClickListener implements View.OnClickListener {
    private final NotificationMessageView view;

    public MessageClickListener(NotificationMessageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DownloadInfo message = NotificationMessageView.getMessage(view);
        // A page with no message or an empty url does nothing.
        if (message == null || message.url == null || message.url.length() == 0)
            return;
        if (message.url.startsWith("http://")) {
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(message.url)));
        } else {
            new BookDetailTask(v.getContext()).execute(message.url);
        }
    }
}
