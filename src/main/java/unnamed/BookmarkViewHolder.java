/*
 * Holds the title, chapter name and date views of one bookmark row, so the adapter can rebind a
 * recycled row without looking them up again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;

class BookmarkViewHolder
{
	BookMark bookmark = null;
	final BookmarkAdapter adapter;
	TextView titleView; 
	TextView nameView;
	TextView dateView;
	 
	BookmarkViewHolder(BookmarkAdapter adapter,View contentView)
	{
		this.adapter = adapter;
		this.titleView = (TextView)contentView.findViewById(R.id.bookmark_item_title);
		this.nameView = (TextView)contentView.findViewById(R.id.bookmark_item_content);
		this.dateView = (TextView)contentView.findViewById(R.id.bookmark_item_date);
	}
	void bind(BookMark bookmark)
	{
		// Keeps the bound bookmark so the holder knows which entry its row shows.
		this.bookmark = bookmark;
		titleView.setText(bookmark.getBookMarkContent());
		nameView.setText(bookmark.getChapterName());
		dateView.setText (DateUtil.formatTime(bookmark.getAddDate(), null) );
	}
}
