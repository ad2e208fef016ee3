/*
 * Each click starts a new SearchResultLoadTask for the same result view, fetching another page of
 * results.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.view.SearchResultView;

public class SearchMoreListener implements View.OnClickListener {
	final SearchResultView view;
	
	public SearchMoreListener(SearchResultView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		new SearchResultLoadTask(this.view).execute("");
	}
}
