/*
 * Fetches a chapter's content through the chapter manager for the wait dialog that loadNextChapter
 * shows. An ApiException is reported through the activity task's error display instead of being
 * thrown.
 */
package unnamed;

import android.app.Activity;

class NextBookLoadTask extends ActivityTask {
    final EmptyPages owner;
    final ChapterManager manager;
    final BookInfo chapter;

    NextBookLoadTask(EmptyPages owner, Activity activity, ChapterManager manager, BookInfo chapter) {
        super(activity);
        this.owner = owner;
    	this.manager = manager;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        try {
            // Fills the store that NextChapterCacheTask reads; on failure nothing is stored, so
            // that task finds no content and does nothing.
            this.manager.fetchChapterContent(this.chapter);
        } catch (ApiException e) {
            this.showError(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
