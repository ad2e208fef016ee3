/*
 * Fetches a chapter's content through the chapter manager for the wait dialog that
 * loadPreviousChapter shows. An ApiException is reported through the activity task's error display
 * instead of being thrown.
 */
package unnamed;

import android.app.Activity;

class PrevBookLoadTask extends ActivityTask {
    final EmptyPages owner;
    final ChapterManager manager;
    final BookInfo chapter;

    PrevBookLoadTask(EmptyPages owner, Activity activity, ChapterManager manager, BookInfo chapter) {
        super(activity);
        this.owner = owner;
        this.manager = manager;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        try {
            // Fills the store that PrevChapterCacheTask reads; on failure nothing is stored, so
            // that task finds no content.
            this.manager.fetchChapterContent(this.chapter);
        } catch (ApiException e) {
            e.printStackTrace();
            this.showError(e.getLocalizedMessage());
        }

    }
}
