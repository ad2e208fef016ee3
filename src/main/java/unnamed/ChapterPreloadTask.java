package unnamed;

import com.ixneren.reader.ui.view.ChapterContentView;

import java.util.List;

/**
 * Loads the contents again from the server, past the cached directory, and shows them.
 */
public class ChapterPreloadTask extends ChapterDirectoryTask {
	public ChapterPreloadTask(ChapterContentView view, Object unused) {
		super(view, unused);
	}

	@Override
	protected List loadCatalogs(BookRepository repository, String bookId) throws Exception {
		// Goes to the server instead of the cached directory; the parent still loads the free
		// range.
		return repository.fetchChapterList(bookId);
	}
}
