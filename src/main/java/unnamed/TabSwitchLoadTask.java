/*
 * Background load of the second tab of HomeTabLayout: doInBackground fetches the list from
 * BookRepository off the UI thread. onPostExecute then either marks the tab loaded, selects only
 * the second tab and fills secondList, or shows a toast on failure. onPreExecute shows a progress
 * dialog whose text depends on whether the tab loaded before, and showResult dismisses it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class TabSwitchLoadTask extends AsyncTask
{
	final HomeTabLayout host;
	List books = new ArrayList();
	private ProgressDialog progressDialog = null;
	/**
	 * Default toast text; a caught ApiException replaces it with its localized message.
	 */
	private String errorMessage = "操作失败，稍候重试！";

	TabSwitchLoadTask(HomeTabLayout host)
	{
		this.host = host;
	}

	protected Boolean loadBooks(String... params)
	{
		try
		{
			List books = new BookRepository(this.host.activity).getBookListTwo();
			this.books.addAll(books);
			return Boolean.valueOf(true);
		}
		catch (Exception exception)
		{
			if ((exception instanceof ApiException))
				this.errorMessage = ((ApiException)exception).getLocalizedMessage();
			exception.printStackTrace();
		}return Boolean.valueOf(false);
	}

	protected void showResult(Boolean loaded) {
		if (isCancelled())
			return;

		super.onPostExecute(loaded);

		// Dismiss errors are swallowed so the result is still applied.
		try {
			this.progressDialog.dismiss();
		} catch (Exception exception1) {
		}
		if (loaded.booleanValue()) {
			this.host.secondLoaded = true;

			// Tab selection changes only on success, so a failed switch leaves the previous tab
			// highlighted.
			this.host.firstTab.setSelected(false);
			this.host.secondTab.setSelected(true);
			this.host.thirdTab.setSelected(false);

			this.host.fillList(this.host.secondList, this.books);
			this.host.activity.hideNoNetwork();
		}
		else {
			Toast.makeText(this.host.activity, this.errorMessage, Toast.LENGTH_SHORT).show();
			// showNoNetwork fires only while the second tab has never loaded; later failures
			// just show the toast.
			if (!this.host.secondLoaded)
				this.host.activity.showNoNetwork();
		}
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return loadBooks((String[])params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		showResult((Boolean)result);
	}

	@Override
	protected void onPreExecute() {
		this.progressDialog = new ProgressDialog(this.host.activity);
		if (!this.host.secondLoaded)
			this.progressDialog.setMessage("正在请求数据...");
		else {
			this.progressDialog.setMessage("正在刷新数据...");
		}
		this.progressDialog.setIndeterminate(true);
		this.progressDialog.setCancelable(true);
		this.progressDialog.show();
		super.onPreExecute();
	}
}
