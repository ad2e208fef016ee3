/*
 * Loads one page of books through the activity's loadBooks on a background thread and shows the
 * footer's loading state meanwhile. It then hands the page, and whether more may follow, to
 * onBooksLoaded.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.view.CommonLoadMoreView;
import com.ixneren.reader.ui.CommonBookListActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonBookListLoadTask extends
		AsyncTask<String, Void, Boolean> {

	final CommonBookListActivity activity;
	/**
	 * Filled in the background and read in deliverResult; it holds only this page, not the whole
	 * list.
	 */
	List items = new ArrayList();
	private String errorMsg = "数据加载失败，稍候重试！";
	private boolean hasMore = true;
	private int pageSize = 20;
	private int offset = 0;
	private Context context;

	public CommonBookListLoadTask(CommonBookListActivity activity, Context context, int offset,
			int pageSize) {
		this.activity = activity;
		this.context = context;
		this.offset = offset;
		this.pageSize = pageSize;
	}
	
	protected Boolean loadPage(String... params) {
		boolean result = false;
		try {
			List newList = this.activity.loadBooks(this.offset,
					this.pageSize);
			// A short page marks the end: with pageSize 30, getting 30 books keeps hasMore true
			// and getting 12 sets it false.
			hasMore = newList.size() >= this.pageSize;
			items.addAll(newList);
			result = true;
		} catch (Exception e) {
			// Only an ApiException replaces the default message; any other exception keeps it.
			if(e instanceof ApiException) {
				errorMsg = ((ApiException)e).getLocalizedMessage();
			}
			e.printStackTrace();
		}
		return result;
	}

	protected void deliverResult(Boolean result) {
		// A cancelled task leaves the footer as it is and reports nothing.
		if (isCancelled())
			return;
		CommonLoadMoreView moreView = CommonBookListActivity.getLoadMoreView(this.activity);
		moreView.hideLoading();
		if (result) {
			this.activity.onBooksLoaded(result, items, hasMore);
		} else {
			Toast.makeText(this.context, errorMsg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return this.loadPage(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		CommonLoadMoreView moreView = CommonBookListActivity.getLoadMoreView(this.activity);
		moreView.showLoading();
		super.onPreExecute();
	}
}
