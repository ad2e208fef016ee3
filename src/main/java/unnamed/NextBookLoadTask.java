package unnamed;

import android.app.Activity;

class NextBookLoadTask extends ActivityTask {
    final ChapterPageView owner;
    final ChapterManager book;
    final BookInfo chapter;

    NextBookLoadTask(ChapterPageView owner, Activity activity, ChapterManager book, BookInfo chapter) {
        super(activity);
        this.owner = owner;
    	this.book = book;
        this.chapter = chapter;
    }

    /**
     * Fetches the chapter while the wait dialog shows. An ApiException becomes an error message,
     * and other exceptions pass on.
     */
    @Override
    public void run() {
        try {
            this.book.fetchChapterContent(this.chapter);
        } catch (ApiException e) {
            this.showError(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
