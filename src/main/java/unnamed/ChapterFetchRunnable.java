/*
 * Starts a ChapterLoadTask for the chapter with the caller's callback; loadChapter posts it on the
 * UI thread when the chapter file is not ready. The task's background step ignores the empty
 * string argument.
 */
package unnamed;

class ChapterFetchRunnable implements Runnable {
    final ChapterManager manager;
    final BookInfo chapter;
    final LoadCallback callback;

    ChapterFetchRunnable(ChapterManager manager, BookInfo chapter, LoadCallback callback) {
        this.manager = manager;
        this.chapter = chapter;
        this.callback = callback;
    }

    @Override
    public void run() {
        new ChapterLoadTask(this.manager, this.manager.getBookId(), this.chapter, this.callback).execute(new String[]{""});
    }
}
