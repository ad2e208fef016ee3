/*
 * Starts a ChapterLoadTask for the chapter with a DownloadCallback that refreshes the reader
 * window when done; jumpToChapter posts it to the UI thread, where AsyncTask.execute is called.
 */
package unnamed;

class ChapterDownloadRunnable implements Runnable {
	final ChapterManager manager;
	final BookInfo chapter;
	final ReaderController readerHost;

	ChapterDownloadRunnable(ChapterManager manager, BookInfo chapter, ReaderController readerHost) {
		this.manager = manager;
		this.chapter = chapter;
		this.readerHost = readerHost;
	}

	@Override
	public void run() {
		new ChapterLoadTask(this.manager, this.manager.getBookId(), this.chapter, new DownloadCallback(this)).execute(new String[]{""});
	}
}
