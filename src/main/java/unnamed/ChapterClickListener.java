/*
 * Opens the paid-chapter screen for one book, passing its id and name along with a source tag of
 * readActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixneren.reader.ui.PayedChapterActivity;

class ChapterClickListener implements View.OnClickListener {
	final ChapterListAdapter2 adapter;
	final BookDetail item;
	
	ChapterClickListener(ChapterListAdapter2 adapter, BookDetail bookDetail) {
		this.adapter = adapter;
		this.item = bookDetail;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PayedChapterActivity.class);
		intent.putExtra("srcType", "readActivity");
		// item is the entry captured when the row was bound; its fields are read only at click
		// time.
		intent.putExtra("bookId", this.item.getBookId());
		intent.putExtra("bookName", this.item.getBookName());
		adapter.context.startActivity(intent);
	}
}
