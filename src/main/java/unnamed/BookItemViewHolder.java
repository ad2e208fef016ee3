/*
 * Caches one list row's views and fills them from a BookDetail; the adapter keeps it as the row's
 * tag and calls bind on every getView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;

class BookItemViewHolder {

	final CommonBookListAdapter adapter;
	TextView nameView;
	TextView authorView;
	TextView descView;
	ImageView coverView;
	BookDetail book;

	public BookItemViewHolder(CommonBookListAdapter adapter,View convertView) {
		this.adapter = adapter;
		nameView = (TextView) convertView
				.findViewById(R.id.bookListItemNameView);
		descView = (TextView) convertView
				.findViewById(R.id.bookListItemDescView);
		authorView = (TextView) convertView
				.findViewById(R.id.bookListItemAuthorView);
		coverView = (ImageView) convertView
				.findViewById(R.id.bookListItemCoverView);
	}

	/**
	 * The book is stored first because BookCoverCallback compares its hash with the load tag;
	 * whatever loadBitmap returns now is shown at once, and the callback may replace it later for
	 * this same book.
	 */
	public void bind(BookDetail book) {
		this.book = book;
		nameView.setText(book.getBookName());
		descView.setText(book.getIntro());
		authorView.setText("作者：" + book.getAuthor());
		Bitmap image = ImageLoader.loadBitmap("", adapter.activity, ApiUrls.getImageUrl(
				book.getImageFile(), book.getBookId()), new BookCoverCallback(this),
				book.hashCode());
		coverView.setImageBitmap(image);
	}
}
