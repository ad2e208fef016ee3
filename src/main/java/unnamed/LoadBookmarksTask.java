/*
 * Loads a book's bookmarks off the UI thread. onPreExecute shows a cancelable progress dialog, and
 * doInBackground fills a private list from BookRepository.searchLocalBooks using the view's book
 * id. onPostExecute then closes the dialog and appends the results to the view's shared list
 * before notifying the adapter.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class LoadBookmarksTask extends AsyncTask<String,Boolean,Boolean> {
	private ProgressDialog progressDialog = null;
	final BookmarkListView bookmarkView;
	private List loadedBookmarks = new ArrayList();
	LoadBookmarksTask(BookmarkListView bookmarkView)
	{
		super();
		this.bookmarkView = bookmarkView;
	}
	protected Boolean fetchBookmarks(String...params) 
	{
		boolean retVal = true;
		BookRepository repository = new BookRepository(this.bookmarkView.getContext());
		// This reads bookInfo, so loadBookmarks must have set it before execute.
		loadedBookmarks.addAll(repository.searchLocalBooks(this.bookmarkView.bookInfo.getBookId()));
		return retVal;
	}		
	protected void onBookmarksLoaded(Boolean successed)
	{
		try {
			this.progressDialog.cancel();
		} catch(Exception ex) {}	
		if(successed)
		{ 
			// Results are appended rather than swapped in, so a second load without clearing the
			// list repeats its entries.
			this.bookmarkView.bookmarks.addAll(this.loadedBookmarks);
			this.bookmarkView.adapter.notifyDataSetChanged();
		}
		else
		{
			this.bookmarkView.bookmarks.clear();
			this.bookmarkView.adapter.notifyDataSetChanged();
		}
	}
	@Override
	protected Boolean doInBackground(String... arg0) { 
		return this.fetchBookmarks(arg0);
	}
	@Override
	protected void onPostExecute(Boolean result) {
		this.onBookmarksLoaded(result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute(); 
		progressDialog = new ProgressDialog(bookmarkView.activity);
		progressDialog.setMessage("正在加载书签...");	
		progressDialog.setIndeterminate(true);		
		progressDialog.setCancelable(true);
		progressDialog.show();
	} 
}
