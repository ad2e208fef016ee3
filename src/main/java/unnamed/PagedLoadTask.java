/*
 * Loads one page of books from any BookListSource on a background thread behind a cancelable
 * progress dialog. It then passes the page and a more-available flag to the source's
 * onBooksLoaded, or toasts an error. The two-argument constructor asks for the first 20 books.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PagedLoadTask extends AsyncTask<String, Void, Boolean> {

	private ProgressDialog prgDialog = null;
	List list = new ArrayList();
	private String errorMsg = "数据加载失败，稍候重试！";
	private boolean hasMore = true;
	private int pageSize = 20;
	private int offset = 0;
	private Context context;
	private BookListSource callback;

	public PagedLoadTask(Context context,BookListSource callback) {
		this(context,callback, 0, 20);
	}
	
	public PagedLoadTask(Context context,BookListSource callback, int offset, int pageSize) {
		this.context = context;
		this.callback = callback;
		this.offset = offset;
		this.pageSize = pageSize;
	}

	protected Boolean loadPage(String... params) {
		boolean result = false;
		try {
			List newList = callback.loadBooks(this.offset,
					this.pageSize);
			// hasMore is true only when the page comes back full: asking for 20 and getting 20
			// gives true, while getting 7 gives false.
			hasMore = newList.size() >= this.pageSize;
			list.addAll(newList);
			result = true;
		} catch (Exception e) {
			if(e instanceof ApiException) {
				errorMsg = ((ApiException)e).getLocalizedMessage();
			}
			e.printStackTrace();
		}
		return result;
	}

	protected void deliverResult(Boolean result) {
		// A cancelled task returns here without dismissing the dialog or reporting anything.
		if (isCancelled())
			return;
		super.onPostExecute(result);
		try {
			prgDialog.dismiss();
		} catch (Exception e) {
		}
		if (result) {
			// The null check guards only delivery; with no source, loadPage has already failed on
			// its call, so the failure toast shows instead.
			if (callback != null) {
				this.callback.onBooksLoaded(result, list, hasMore);
			}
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
		this.prgDialog = new ProgressDialog(this.context);
		this.prgDialog.setMessage("正在刷新数据...");
		this.prgDialog.setCancelable(true);
		this.prgDialog.show();
		super.onPreExecute();
	}
}
