/*
 * Background load of the home screen's first tab: doInBackground fetches the book list through
 * BookRepository, plus the notice list on refresh, into the task's own lists, and onPostExecute
 * hands them to the HomeTabLayout on the UI thread. onPreExecute creates the progress dialog
 * before the work starts, and showResult dismisses it. On success the first tab is filled and
 * selected and the notice flipper is shown or hidden; on failure a toast shows the current error
 * message.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class BookListLoadTask extends AsyncTask
{
	final HomeTabLayout host;
	boolean refresh;
	List books = new ArrayList();
	List extraBooks = new ArrayList();

	private ProgressDialog progressDialog = null;

	/**
	 * Default toast text, replaced by the localized message of each ApiException caught, so if
	 * both calls fail the book-list error is the one shown.
	 */
	private String errorMessage = "操作失败，稍候重试！";

	public BookListLoadTask(HomeTabLayout host)
	{
		this(host, false);
	}

	public BookListLoadTask(HomeTabLayout host, boolean refresh)
	{
		this.host = host;
		this.refresh = refresh;
	}

	protected Boolean loadBooks(String... params)
	{
		// On refresh the notice list is loaded as well; its failure does not fail the task
		if (refresh)
			try
			{
				extraBooks.addAll(new BookRepository(host.activity).getBooksByTypeTwo());
			}
			catch (ApiException e)
			{
				if ((e instanceof ApiException))
					errorMessage = e.getLocalizedMessage();
				e.printStackTrace();
			}

		try
		{
			books.addAll(new BookRepository(host.activity).getBookListOne());
			return Boolean.valueOf(true);
		}
		catch (Exception e)
		{
			if ((e instanceof ApiException))
				errorMessage = e.getLocalizedMessage();
			e.printStackTrace();
		}
		return Boolean.valueOf(false);
	}

	protected void showResult(Boolean loaded)
	{
		if (isCancelled())
			return;

		super.onPostExecute(loaded);

		// Any exception from dismiss is swallowed so the result is still applied to the tab.
		try {
			progressDialog.dismiss();
		} catch (Exception exception1) {
		}
		if (loaded.booleanValue()) {
			// firstLoaded stays true after the first success, so later failures keep the existing
			// list and skip the no-network screen.
			host.firstLoaded = true;
			host.fillList(host.firstList, this.books);

			host.firstTab.setSelected(true);
			host.secondTab.setSelected(false);
			host.thirdTab.setSelected(false);

			// The flipper shows only when this was a refresh that fetched at least one notice;
			// otherwise it is hidden, including after a refresh whose notice call failed.
			if ((refresh) && (!extraBooks.isEmpty())) {
				host.notificationFlipper.setMessages(this.extraBooks);
				host.notificationFlipper.setVisibility(View.VISIBLE);
				host.notificationFlipper.start();
			} else {
				host.notificationFlipper.setVisibility(View.GONE);
			}
			host.activity.hideNoNetwork();
		}
		else {
			Toast.makeText(host.activity, this.errorMessage, Toast.LENGTH_SHORT).show();
			if (!host.firstLoaded)
				host.activity.showNoNetwork();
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
		progressDialog = new ProgressDialog(host.activity);
		if (!host.firstLoaded)
			progressDialog.setMessage("正在请求数据...");
		else {
			progressDialog.setMessage("正在刷新数据...");
		}
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
		super.onPreExecute();
	}
}
