/*
 * Loads a book list from BookRepository in the background while the introduction screen's loading
 * view is shown, then hides that view and passes the list to showBookList. Any exception during
 * loading is swallowed and leaves items null, and doInBackground returns true in every case.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.reader.ui.view.BookIntroductionInfoView;

import java.util.List;

public class BookIntroItemsTask extends AsyncTask<String, Void, Boolean> {

	final BookIntroductionActivity activity;
	
	List items = null;
	
	private BookIntroItemsTask(BookIntroductionActivity activity){
		super();
		this.activity = activity;
	}
	
	public BookIntroItemsTask(BookIntroductionActivity activity,
			BookIntroductionInfoView listener) {
		this(activity);
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		
		try {
			items = new BookRepository(
					this.activity.getApplicationContext()).getBookListSeven();
		} catch (Exception e) {
			
		}
		return true;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		this.activity.getLoadingView(this.activity).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.activity.getLoadingView(this.activity).setVisibility(View.GONE);
		// items is null here if the repository call threw.
		this.activity.showBookList(this.activity, items);
	}

}
