/*
 * Fetches search keywords off the main thread, then shows them on the SearchHotwordView or shows
 * its failure state. The result travels through the books field, not the String result, which is
 * always null.
 */
package unnamed;

import android.os.AsyncTask;

import com.ixneren.reader.ui.view.SearchHotwordView;

import java.util.List;

public class HotwordLoadTask extends AsyncTask<String, Integer, String> {
	final SearchHotwordView view;
	private List books;
	
	private HotwordLoadTask(SearchHotwordView view) {
		this.view = view;
	}

	// The listener argument is not used.
	public HotwordLoadTask(SearchHotwordView view, HotwordItemClickListener listener) {
		this(view);
	}

	protected String loadHotwords(String... args) {
		try {
			books = SearchHotwordView.getDataManager(this.view).getSearchKeyWords();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected void showHotwords(final String result) {
		super.onPostExecute(result);
		if(books != null) {
			this.view.showHotwords(books);
		} else {
			this.view.showLoadFailed();
		}
	}
	
	@Override
	protected String doInBackground(String... args) {
		return this.loadHotwords(args);
	}

	@Override
    protected void onPostExecute(String result) {
		this.showHotwords(result);
	}
}
