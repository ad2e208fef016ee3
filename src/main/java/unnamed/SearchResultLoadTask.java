/*
 * Loads one page of search results in the background behind a progress dialog and appends it to
 * the result view's list. doInBackground checks connectivity, then asks the data manager for
 * results, passing the count already held and the page size. onPostExecute closes the dialog,
 * rebuilds the adapter over the grown list, drops the load-more footer on a short page, and
 * scrolls to where the new page starts.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixneren.reader.ui.view.SearchResultView;

import java.util.List;

public class SearchResultLoadTask extends AsyncTask<String, Integer, List> {
	final SearchResultView view;
	private ProgressDialog progressDialog;
	/**
	 * Stays null when offline or when the search throws, in which case onPostExecute changes
	 * nothing but the dialog.
	 */
	private List results;
	
	SearchResultLoadTask(SearchResultView view) {
		this.view = view;
	}

	protected List loadResults(String... args) {
		try {
			if (ViewDeviceUtils.isOnline(SearchResultView.getViewContext(this.view))) {
				results = SearchResultView.getDataManager(this.view).searchBooks(SearchResultView.getKeyword(this.view), 
						SearchResultView.getTotalCount(this.view), SearchResultView.getPageSize(this.view));
			} else {
				// Called on the background thread from doInBackground, so the toast is posted to the
				// main thread; 300 is passed as the Toast duration.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Toast.makeText(SearchResultView.getViewContext(view), "没有网络链接!", 300).show();
					}
				});
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return results;
	}

	protected void showResults(List books) {
		try {
			progressDialog.cancel();
		} catch(Exception e) {
			
		}

		if (null!=books && books.size() > 0) {
			//更新列表
			SearchResultView.getResults(this.view).addAll(books);
			// The total becomes the full list size, which the next load passes back to
			// searchBooks.
			SearchResultView.setTotalCount(this.view, SearchResultView.getResults(this.view).size());
			
			SearchResultView.setAdapter(this.view, new SearchResultAdapter(
					SearchResultView.getViewContext(this.view), 
					SearchResultView.getResults(this.view), 
					SearchResultView.getKeyword(this.view)));
			
			// A page shorter than the page size means no more data: with a page size of 10 and 7
			// returned, the footer is removed.
			if (books.size() < SearchResultView.getPageSize(this.view)) { //已没有数据
				if (null!=SearchResultView.getFooterView(this.view)) {
					SearchResultView.getListView(this.view).removeFooterView(SearchResultView.getFooterView(this.view));
				}
			}
			SearchResultView.getListView(this.view).setAdapter(SearchResultView.getAdapter(this.view));
			SearchResultView.getAdapter(this.view).notifyDataSetChanged();
			
			// Scrolls to the last row before the new page: 20 earlier plus 10 new gives 30 - 10 -
			// 1 = 19.
			SearchResultView.getListView(this.view).setSelection(SearchResultView.getTotalCount(this.view) - books.size() - 1);
		}
	}
	
	@Override
	protected List doInBackground(String... args) {
		return this.loadResults(args);
	}

	@Override
    protected void onPostExecute(List result) {
		this.showResults(result);
	}
	
	@Override
    protected void onPreExecute() {
		progressDialog = new ProgressDialog(SearchResultView.getViewContext(this.view));
		progressDialog.setMessage("正在加载数据...");
        progressDialog.show();
	}
}
