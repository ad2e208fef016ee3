/*
 * Holds the looked-up child views of one recycled rank list row, so the adapter can rebind the row
 * without finding its views again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;

class RankItemHolder
{
	TextView titleView;
	TextView descView;
	TextView authorView;
	ImageView coverView;

	/**
	 * Current book for this row; CoverImageCallback2 compares its hashCode with the request id, so
	 * a cover for a book bound earlier is ignored.
	 */
	BookDetail book;
	final RankListAdapter adapter;

	public RankItemHolder(RankListAdapter rankListAdapter, View view)
	{
		this.adapter = rankListAdapter;
		this.titleView = ((TextView)view.findViewById(R.id.book_name));
		this.descView = ((TextView)view.findViewById(R.id.book_desc));
		this.authorView = ((TextView)view.findViewById(R.id.book_author));
		this.coverView = ((ImageView)view.findViewById(R.id.book_cover));
	}

	public void bind(BookDetail bookDetail) {
		this.book = bookDetail;
		this.titleView.setText(bookDetail.getBookName());
		this.descView.setText(bookDetail.getIntro());

		// The request id is the book's hashCode, matching the check in CoverImageCallback2; the
		// value returned at once is shown immediately.
		Bitmap bitmap = ImageLoader.loadBitmap("", this.adapter.view.getContext(), ApiUrls.getImageUrl(bookDetail.getImageFile(), bookDetail.getBookId()), new CoverImageCallback2(this), bookDetail.hashCode());
		this.coverView.setImageBitmap(bitmap);
		this.authorView.setText("作者：" + bookDetail.getAuthor());
	}
}
