/*
 * Loads the bookshelf. doInBackground reads the saved books from the database in the activity's
 * sort order and fetches banner entries, and onPostExecute fills the activity's book list, banner,
 * count and list adapter on the UI thread. The books go into a private list first and are copied
 * into the activity's list only in onPostExecute, so the adapter's data changes on the UI thread.
 * setLoaded(true) comes last, after the adapter is attached.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.ixneren.reader.ui.BookShelfActivity;

import java.util.ArrayList;
import java.util.List;

public class BookShelfLoadTask extends AsyncTask<String, Void, Boolean> {

	final BookShelfActivity activity;
	
	ProgressDialog progressDialog = null;
	
	public BookShelfLoadTask(BookShelfActivity activity){
		super();
		this.activity = activity;
	}
	
	private List items = new ArrayList<>();
	
	@Override
	protected Boolean doInBackground(String... params) {
		List books = BookReaderDbHelper.getInstance(this.activity).bookshelfDao.queryBooks(
				this.activity.getSortOrder(activity), Integer.MAX_VALUE);
		items.addAll(books);
		
		try {
			// If this throws ApiException, the activity's banner list keeps its previous value.
			this.activity.setBannerItems(this.activity, new BookRepository(
					this.activity.getApplicationContext()).getBooksByTypeThree());
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(this.activity);
		progressDialog.setMessage("正在加载书架数据..");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		try {
			progressDialog.cancel();
		} catch (Exception e) {

		}

		// Visible only for a non-null, non-empty banner list.
		this.activity.getBannerLayout(this.activity)
				.setVisibility(
						(
								this.activity.getBannerItems(this.activity) != null
										&& !this.activity.getBannerItems(
												this.activity).isEmpty() ? View.VISIBLE
										: View.GONE));
		if (this.activity.getBannerItems(this.activity) != null
				&& !this.activity.getBannerItems(this.activity).isEmpty()) {
			this.activity.getBannerText(this.activity).setText(((DownloadInfo) this.activity.getBannerItems(
					this.activity).get(0)).name);
			this.activity.getBannerText(this.activity).setTag(((DownloadInfo) this.activity.getBannerItems(
					this.activity).get(0)).url);
		}
		this.activity.getBooks(this.activity).clear();
		this.activity.getBooks(this.activity).addAll(items);
		this.activity.setBookCount(this.activity, 0);
		this.activity.setBookCount(this.activity, items.size());

		// The adapter is attached each time the shelf loads, then told to refresh from the new
		// list.
		this.activity.getShelfListView(this.activity).setAdapter(this.activity.getBookAdapter(this.activity));
		this.activity.getBookAdapter(this.activity).notifyDataSetChanged();
		this.activity.setLoaded(this.activity, true);
	}

}
