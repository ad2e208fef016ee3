/*
 * Fetches a chapter into the cache as the work step of the wait dialog and discards the returned
 * pages. API errors are shown as a toast; other throwables are only printed.
 */
package unnamed;

import android.app.Activity;

class ChapterPrefetchTask extends ActivityTask {
	final ChapterManager owner;
	final ChapterManager manager;
	final BookInfo chapter;

	ChapterPrefetchTask(ChapterManager owner, Activity activity, ChapterManager manager, BookInfo chapter) {
		super(activity);
		this.owner = owner;
		this.manager = manager;
		this.chapter = chapter;
	}

	@Override
	public void run() {
		try {
			this.manager.fetchChapterContent(this.chapter);
		} catch (ApiException e) {
			e.printStackTrace();
			showError(e.getLocalizedMessage());
		} catch (Throwable e2) {
			e2.printStackTrace();
		}
	}
}
