/*
 * Opens the introduction screen for the book at one list row, optionally closing the screen that
 * hosts the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixneren.reader.ui.BookIntroductionActivity;

class BookClickListener implements View.OnClickListener {
	final BookListAdapter adapter;
	final int position;
	
	BookClickListener(BookListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		
	}
	
	@Override
	public void onClick(View v) {
		// Reads the adapter's live list at click time, so the row index must still be in range
		// when the tap happens.
		BookDetail book = (BookDetail)this.adapter.books.get(this.position);
		
		Intent intent = new Intent (this.adapter.context, BookIntroductionActivity.class);
		intent.putExtra("bookId", book.getBookId());
		this.adapter.context.startActivity(intent);
		// When this flag is set, the adapter's context must be an Activity, since it is cast to
		// one to finish it.
		if (this.adapter.finishOnClick) {
			((Activity) this.adapter.context).finish();
		}
	} 
}
