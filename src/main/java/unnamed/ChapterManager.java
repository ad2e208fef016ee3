/*
 * Tracks the current chapter of one book as an index into a list flattened from cached volumes,
 * and writes chapter text into the reader's book model. loadChapter shows a ready chapter from the
 * cache or fetches it behind a wait dialog; otherwise it starts a ChapterLoadTask to check the
 * chapter first. openBook clears the text model, rewrites it through the PageWriter as title then
 * pages, and lays out the page view again. Most methods that touch the index are synchronized.
 */
package unnamed;

import com.ixneren.reader.ui.util.GlobalApp;

import java.util.ArrayList;
import java.util.List;

public class ChapterManager {
	/**
	 * Index into getChapters() of the current chapter; 0 after an unmatched select.
	 */
	private int chapterIndex = 0;
	private String bookId;
	private BookModel bookModel;
	private BookRepository chapterStore = null;
	private PageWriter bookWriter;

	ChapterManager(String bookId, BookModel bookModel) {
		this.bookId = bookId;
		setBookModel(bookModel);
		this.chapterStore = new BookRepository(GlobalApp.getInstance());
		try {
			// Errors are only printed, so construction still succeeds.
			this.chapterStore.loadChapters(bookId, new ArrayList());
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works on the reader session's manager, which may not be this one; a null chapter does
	 * nothing and never calls the callback.
	 */
	private void loadChapter(BookInfo chapter, LoadCallback callback) {
		if (chapter != null) {
			ReaderController reader = (ReaderController) ReaderController.getInstance();
			ChapterManager manager = ((ReaderSession) reader.bookModel.source).getChapterManager();
			reader.pageView.pauseRendering();
			// A ready file is shown at once; otherwise the load task is started on the UI thread,
			// where AsyncTask and its dialog run.
			if (ChapterReadyChecker.matchesFile(reader.getActivity(), manager.getBookId(), chapter)) {
				loadChapterWithUi(reader, manager, chapter, callback);
			} else {
				reader.getActivity().runOnUiThread(new ChapterFetchRunnable(this, chapter, callback));
			}
		}
	}

	final void loadChapterWithUi(ReaderController reader, ChapterManager manager, BookInfo chapter, LoadCallback callback) {
		// The chapter loaded shows its text, not the pay page of the one before it.
		reader.pageView.clearPurchase();
		char[][] pages = ChapterCache.getInstance().getChars(chapter.getName());
		// On a cache miss, the prefetch task fills the cache behind a wait dialog and
		// ChapterShowRunnable then shows the chapter.
		if (pages != null) {
			manager.selectChapter(chapter.getName());
			manager.openBook(chapter.getFirstChapter(), pages);
			reader.pageView.getCurrentPages().reset();
			reader.pageView.getNextPages().reset();
			reader.pageView.onLayoutChanged(reader.pageView.getCurrentPages());
			reader.getWindow().refresh();
			if (callback != null) {
				reader.getActivity().runOnUiThread(new CallbackRunnable(this, callback));
			}
		} else {
			DialogUtil.showWaitDialog(reader.getActivity(), "loadingBook", new ChapterPrefetchTask(this, reader.getActivity(), manager, chapter), new ChapterShowRunnable(this, chapter, manager, reader, callback), false);
		}
	}

	/**
	 * For 3 pages on an unstarted writer, pages[0] is written as the opening page with layout 0
	 * and indent 8, then pages 1 and 2 each get beginPage; on a started writer, all 3 get
	 * beginPage.
	 */
	private void writeChapterPages(char[][] pages) {
		int start = 1;
		if (pages == null || pages.length <= 0 || this.bookWriter.isStarted()) {
			start = 0;
		} else {
			this.bookWriter.setStarted(true);
			this.bookWriter.setLayout((byte) 0);
			this.bookWriter.setIndent((short) 8);
			this.bookWriter.writeText(pages[0]);
			this.bookWriter.endPage();
		}
		if (pages != null) {
			for (int x = start; x < pages.length; x++) {
				this.bookWriter.beginPage();
				this.bookWriter.writeText(pages[x]);
				this.bookWriter.endPage();
			}
		}
		System.gc();
		System.gc();
	}

	/**
	 * Returns false only when there is no writer. Null pages become EmptyPages.EMPTY_PAGES, so the
	 * style 1 title with the book name is still written before the style 0 body.
	 */
	private synchronized boolean writeBook(String bookName, char[][] pages) {
		boolean result = false;
		if (this.bookWriter != null) {
			if (pages == null) {
				pages = EmptyPages.EMPTY_PAGES;
			}
			this.bookWriter.reset();
			this.bookWriter.setStyle((byte) 1);
			this.bookWriter.beginTitle();
			this.bookWriter.beginPage();
			this.bookWriter.writeText(bookName.toCharArray());
			this.bookWriter.endPage();
			this.bookWriter.flush();
			this.bookWriter.endTitle();
			this.bookWriter.setStyle((byte) 0);
			writeChapterPages(pages);
			this.bookWriter.flush();
			result = true;
		}
		return result;
	}

	private synchronized char[][] getChapterContent(BookInfo chapter) throws ApiException {
		char[][] pages;
		if (chapter == null) {
			pages = null;
		} else {
			pages = ChapterCache.getInstance().getChars(chapter.getName());
			if (pages == null) {
				pages = fetchChapterContent(chapter);
			}
		}
		return pages;
	}

	private List loadVolumes() {
		return GlobalApp.getInstance().getChapterListCache().getList(this.bookId);
	}

	public String getBookId() {
		return this.bookId;
	}

	/**
	 * 50 chapters at 10 percent gives 5, so index 4; 0 percent gives index 0, and 100 gives the
	 * last. An empty list makes get(0) throw IndexOutOfBoundsException.
	 */
	public BookInfo getChapterAtPercent(int percent) {
		int chapterIndex;
		List<BookInfo> chapters = getChapters();
		int byPercent = (chapters.size() * percent) / 100;
		if (byPercent - 1 < 0) {
			chapterIndex = 0;
		} else {
			chapterIndex = byPercent - 1;
		}
		return chapters.get(chapterIndex);
	}

	/**
	 * The index is reset first, so a null or unknown id selects the first chapter; the first name
	 * match wins. Returns null only for an empty list.
	 */
	public synchronized BookInfo selectChapter(String chapterId) {
		this.chapterIndex = 0;
		if (chapterId != null) {
			int x = 0;
			for (BookInfo chapter : (List<BookInfo>) getChapters()) {
				if (chapter.getName().equals(chapterId)) {
					this.chapterIndex = x;
					break;
				}
				x++;
			}
		}
		return getCurrentChapter();
	}

	public void loadPreviousChapter(LoadCallback callback) {
		loadChapter(getPreviousChapter(), callback);
	}

	/**
	 * The page view is detached from the layout while the text model is cleared and rewritten,
	 * then given the new model.
	 */
	public void openBook(String bookName, char[][] chapterPages) {
		ReaderController reader = (ReaderController) ReaderController.getInstance();
		reader.pageView.onLayoutChanged(null);
		reader.invalidate();
		if (reader.bookModel != null) {
			reader.bookModel.getTextModel().clear();
		}
		writeBook(bookName, chapterPages);
		if (reader.bookModel != null) {
			reader.pageView.onLayoutChanged(reader.bookModel.getTextModel());
		}
	}

	public void setBookModel(BookModel bookModel) {
		this.bookModel = bookModel;
		this.bookWriter = new PageWriter(bookModel);
	}

	/**
	 * Downloads the file when it is missing, parses it into the cache and returns the cached
	 * pages, or null if there are none. cacheChapter is given the book id and volume name that
	 * getChapters stored in the cover URL and author.
	 */
	public char[][] fetchChapterContent(BookInfo chapter) throws ApiException {
		char[][] result;
		if (chapter == null) {
			result = null;
		} else {
			if (!BookInfo.exists(getBookId(), chapter.getName())) {
				try {
					new BookRepository(ReaderController.getInstance().getActivity()).cacheChapter(chapter.getCoverUrl(), chapter.getAuthor(), chapter.getName());
				} catch (ApiException e) {
					throw new ApiException("下载章节内容出错");
				}
			}
			if (BookInfo.exists(getBookId(), chapter.getName())) {
				ChapterCache.getInstance().putSource(chapter.getName(), ChapterTextParser.readContent(chapter));
			}
			result = ChapterCache.getInstance().getChars(chapter.getName());
			System.gc();
			System.gc();
		}
		return result;
	}

	/**
	 * Builds a new list on each call; each chapter is stamped with the book id as its cover URL
	 * and its volume name as its author, which fetchChapterContent passes on.
	 */
	public List getChapters() {
		List<BookInfo> result = new ArrayList();
		for (Catalog vol : (List<Catalog>) loadVolumes()) {
			for (BookInfo chapter : (List<BookInfo>) vol.getChapters()) {
				chapter.setCoverUrl(this.bookId);
				chapter.setAuthor(vol.getName());
				result.add(chapter);
			}
		}
		return result;
	}

	public void loadNextChapter(LoadCallback callback) {
		loadChapter(getNextChapter(), callback);
	}

	public void loadChapterWithoutCallback(BookInfo chapter) {
		loadChapter(chapter, null);
	}

	/**
	 * Returns false only when there are no chapters, and also returns true when the load is handed
	 * to a ChapterDownloadRunnable. A ready file is opened at once and may throw ApiException.
	 */
	public boolean jumpToChapter(String chapterId) throws ApiException {
		BookInfo selected = selectChapter(chapterId);
		if (selected == null) {
			return false;
		}
		ReaderController reader = (ReaderController) ReaderController.getInstance();
		reader.pageView.pauseRendering();
		if (ChapterReadyChecker.matchesFile(reader.getActivity(), getBookId(), selected)) {
			openBook(selected.getFirstChapter(), getChapterContent(selected));
		} else {
			reader.getActivity().runOnUiThread(new ChapterDownloadRunnable(this, selected, reader));
		}
		return true;
	}

	public synchronized boolean hasNextChapter() {
		return this.chapterIndex < getChapters().size() - 1;
	}

	public synchronized boolean hasPreviousChapter() {
		return this.chapterIndex > 0 && getChapters().size() > 0;
	}

	public synchronized BookInfo getNextChapter() {
		return hasNextChapter() ? (BookInfo) getChapters().get(this.chapterIndex + 1) : null;
	}

	public synchronized BookInfo getPreviousChapter() {
		return hasPreviousChapter() ? (BookInfo) getChapters().get(this.chapterIndex - 1) : null;
	}

	public synchronized BookInfo getCurrentChapter() {
		BookInfo bookInfo;
		List<BookInfo> chapters = getChapters();
		if (chapters == null || this.chapterIndex < 0 || this.chapterIndex >= chapters.size()) {
			bookInfo = null;
		} else {
			bookInfo = chapters.get(this.chapterIndex);
		}
		return bookInfo;
	}

	/**
	 * Position counted from 1, rounded down: index 2 of 8 gives 3*100/8 = 37. No chapters gives
	 * 100.
	 */
	public int getProgressPercent() {
		int total = getChapters().size();
		if (total <= 0) {
			return 100;
		}
		return ((this.chapterIndex + 1) * 100) / total;
	}
}
