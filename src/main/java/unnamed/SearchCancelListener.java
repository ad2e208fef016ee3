/*
 * When search is cancelled, moves the reader back to the position pendingChapter reports, if one
 * was given. It then unregisters itself from the SearchManager.
 */
package unnamed;

import android.app.SearchManager;

import com.ixneren.reader.ui.ReadActivity;

public class SearchCancelListener implements SearchManager.OnCancelListener {
	final ReadActivity activity;

	final ReaderPlugin pendingChapter;

	final ReaderController reader;

	final SearchManager searchManager;

	public SearchCancelListener(ReadActivity activity, ReaderPlugin pendingChapter, ReaderController reader, SearchManager searchManager) {
		this.activity = activity;
		this.pendingChapter = pendingChapter;
		this.reader = reader;
		this.searchManager = searchManager;
	}

	@Override
	public void onCancel() {
		if (pendingChapter != null) {
			reader.restorePosition(pendingChapter.getPosition());
		}
		searchManager.setOnCancelListener(null);
	}

}
