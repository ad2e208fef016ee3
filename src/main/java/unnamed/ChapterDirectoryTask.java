package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.view.ChapterContentView;

import java.util.List;

/**
 * Loads a book's contents for the contents page: the volumes and chapters (cached directory
 * first) and how many chapters are free to try, then shows them.
 */
public class ChapterDirectoryTask extends AsyncTask<String, Void, List> {
	final ChapterContentView view;
	/**
	 * Written on the background thread and read in onPostExecute; stays null when the account info
	 * fails.
	 */
	private Point options;

	public ChapterDirectoryTask(ChapterContentView view, Object unused) {
		this.view = view;
	}

	/**
	 * Reads the cached directory; the preload subclass overrides this to go to the server.
	 */
	protected List loadCatalogs(BookRepository repository, String bookId) throws Exception {
		return repository.getChapterList(bookId);
	}

	/** The book is the view's; the parameters are not read (the preload passes ""). */
	@Override
	protected List doInBackground(String... params) {
		String bookId = ChapterContentView.getBookId(view);
		BookRepository repository = new BookRepository(view.getContext());
		try {
			// A failure here is only logged, so the contents still load, just without the free
			// range.
			options = repository.getAccountInfo(bookId);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		try {
			return loadCatalogs(repository, bookId);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(List catalogs) {
		// null means loading failed; the view keeps what it showed before.
		if (catalogs == null) {
			Toast.makeText(view.getContext(), "解析目录失败、请在网络状态良好状态下重新进入。", Toast.LENGTH_SHORT).show();
			return;
		}
		// Set before the refresh, so the redraw uses the new free range.
		ChapterContentView.setOptions(view, options);
		ChapterContentView.setChapters(view, ChapterContentView.flatten(view, catalogs));
		ChapterContentView.refresh(view);
	}
}
