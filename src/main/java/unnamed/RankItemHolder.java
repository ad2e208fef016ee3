package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;

/**
 * Holds one row's views and the book currently shown in it.
 */
class RankItemHolder
{
	TextView titleView;
	TextView descView;
	TextView authorView;
	ImageView coverView;

	BookDetail book;
	final RankListAdapter adapter;

	public RankItemHolder(RankListAdapter paramRankListAdapter, View paramView)
	{
		this.adapter = paramRankListAdapter;
		this.titleView = ((TextView)paramView.findViewById(R.id.book_name));
		this.descView = ((TextView)paramView.findViewById(R.id.book_desc));
		this.authorView = ((TextView)paramView.findViewById(R.id.book_author));
		this.coverView = ((ImageView)paramView.findViewById(R.id.book_cover));
	}

	public void bind(BookDetail paramBookDetail) {
		// The book is stored before the image request so the callback can tell whether this row
		// was rebound.
		this.book = paramBookDetail;
		this.titleView.setText(paramBookDetail.getBookName());
		this.descView.setText(paramBookDetail.getLastChapter());

		// The book's hashCode serves as the request key that the callback compares against.
		Bitmap localBitmap = ImageLoader.loadBitmap("", this.adapter.view.getContext(), ApiUrls.getImageUrl(paramBookDetail.getChannel(), paramBookDetail.getBookId()), new RankCoverCallback(this), paramBookDetail.hashCode());
		this.coverView.setImageBitmap(localBitmap);
		this.authorView.setText("作者：" + paramBookDetail.getAuthor());
	}
}
