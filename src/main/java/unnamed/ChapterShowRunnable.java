/*
 * Shows a chapter once the prefetch has filled the cache: it selects the chapter, opens its pages,
 * resets both page sets, lays out and refreshes the window, then posts the callback to the UI
 * thread.
 */
package unnamed;

class ChapterShowRunnable implements Runnable {
	final ChapterManager owner;
	final BookInfo chapter;
	/**
	 * The manager that actually opens the chapter; the owner only started the load.
	 */
	final ChapterManager manager;
	final ReaderController reader;
	final LoadCallback callback;

	ChapterShowRunnable(ChapterManager owner, BookInfo chapter, ChapterManager manager, ReaderController reader, LoadCallback callback) {
		this.owner = owner;
		this.chapter = chapter;
		this.manager = manager;
		this.reader = reader;
		this.callback = callback;
	}

	@Override
	public void run() {
		char[][] pages = ChapterCache.getInstance().getChars(this.chapter.getName());
		// A cache miss, such as after a failed prefetch, leaves the view unchanged and never calls
		// the callback.
		if (pages != null) {
			this.manager.selectChapter(this.chapter.getName());
			this.manager.openBook(this.chapter.getFirstChapter(), pages);
			this.reader.pageView.getCurrentPages().reset();
			this.reader.pageView.getNextPages().reset();
			this.reader.pageView.onLayoutChanged(this.reader.pageView.getCurrentPages());
			this.reader.getWindow().refresh();
			if (this.callback != null) {
				this.reader.getActivity().runOnUiThread(new ShowCallbackRunnable(this));
			}
		}
	}
}
