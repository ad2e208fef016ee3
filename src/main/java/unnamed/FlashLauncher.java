/*
 * Runnable for the splash screen: on a guide run it inserts a sample book into the bookshelf
 * database, then prepares the screen and starts FlashInitTask.
 */
package unnamed;

import com.ixneren.reader.ui.FlashActivity;

public class FlashLauncher implements Runnable {
    final FlashActivity activity;

    public FlashLauncher(FlashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.showGuide) {
            BookEntity book = new BookEntity();

            // The sample entry's id, title and cover all come from Constants.
            book.setBookId(Constants.channelCode);
            book.setTitle(Constants.sampleTitleA);
            book.setCover(Constants.sampleTitleB);

            BookReaderDbHelper
                    .getInstance(this.activity.getApplicationContext()).bookshelfDao
                    .insert(book);
        }

        activity.prepareScreen();
        (new FlashInitTask(activity)).execute(new String[]{""});
    }
}
