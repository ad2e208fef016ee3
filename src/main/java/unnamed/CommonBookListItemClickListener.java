/*
 * Routes list taps by position. Header rows are ignored, book rows open the book's details through
 * BookDetailTask, and any row past the books, the load-more footer, fetches the next page.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixneren.reader.ui.view.CommonLoadMoreView;
import com.ixneren.reader.ui.CommonBookListActivity;

public class CommonBookListItemClickListener implements
		AdapterView.OnItemClickListener {

	final CommonBookListActivity activity;
	
	public CommonBookListItemClickListener(CommonBookListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// With 1 header and 30 books, position 0 is the header, positions 1 to 30 map to book
		// indices 0 to 29, and 31 is the footer.
		if (position < CommonBookListActivity.getListView(activity).getHeaderViewsCount()) {
			// header rows do nothing
		} else if (position >= CommonBookListActivity.getListView(
				activity).getHeaderViewsCount()
				+ CommonBookListActivity.getBookList(activity).size()) {
			CommonLoadMoreView moreView = CommonBookListActivity.getLoadMoreView(activity);
			// A tap while a page is loading is ignored, so the same offset is not fetched twice;
			// the next page starts at the current book count and asks for 30.
			if (!moreView.isLoading()) {
				new CommonBookListLoadTask(this.activity,this.activity,
						CommonBookListActivity.getBookList(activity).size(), 30)
						.execute("");
			}
		} else {
			BookDetailTask detailTask = new BookDetailTask(this.activity);
			BookDetail book = CommonBookListActivity.getAdapter(activity)
					.getBook(position
							- CommonBookListActivity.getListView(activity)
									.getHeaderViewsCount());
			detailTask.execute(new String[]{book.getBookId()});
	
		}
	}

}
