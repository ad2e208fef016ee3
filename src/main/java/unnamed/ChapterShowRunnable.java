package unnamed;

/**
 * Runs after the prefetch. It shows the chapter only if the fetch filled the cache; otherwise it
 * does nothing and the callback is never called.
 */
class ChapterShowRunnable implements Runnable {
	final ChapterManager manager;
	final BookInfo chapter;
	/**
	 * The manager that actually opens the chapter; the first one is only the owner.
	 */
	final ChapterManager manager2;
	final ReaderController reader;
	final LoadCallback callback;

	ChapterShowRunnable(ChapterManager owner, BookInfo chapter, ChapterManager manager, ReaderController reader, LoadCallback callback) {
		this.manager = owner;
		this.chapter = chapter;
		this.manager2 = manager;
		this.reader = reader;
		this.callback = callback;
	}

	@Override
	public void run() {
		char[][] pages = ChapterCache.getInstance().getChars(this.chapter.getName());
		if (pages != null) {
			this.manager2.selectChapter(this.chapter.getName());
			this.manager2.openBook(this.chapter.getFirstChapter(), pages);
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
