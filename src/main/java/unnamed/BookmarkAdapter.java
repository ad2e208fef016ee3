/*
 * Feeds the bookmark list view's bookmarks to a ListView, reading that list live so any change
 * shows after notifyDataSetChanged. Each row is inflated once and keeps a BookmarkViewHolder in
 * its tag for reuse.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixneren.reader.R;

class BookmarkAdapter extends BaseAdapter {
	final BookmarkListView bookmarkView;
	BookmarkAdapter(BookmarkListView bookmarkView)
	{
		this.bookmarkView = bookmarkView;
	}
	/**
	 * Returns null for a position outside the list, such as -1 or the list size, instead of
	 * throwing.
	 */
	public BookMark getBookmark(int position)
	{
		return position >= 0 && 
				position < this.bookmarkView.bookmarks.size() ?
				bookmarkView.bookmarks.get(position) : null;
	}
	@Override
	public int getCount() { 
		return bookmarkView.bookmarks.size();
	}

	@Override
	public Object getItem(int position) { 
		return this.getBookmark(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int index, View contentView, ViewGroup container) {
		// Only a freshly inflated row needs a holder; a recycled row already carries one in its
		// tag.
		if(contentView == null)
		{
			LayoutInflater layoutInflater = LayoutInflater.from(this.bookmarkView.getContext());
			contentView = layoutInflater.inflate(R.layout.bookmark_item_view, null);
			BookmarkViewHolder holder = new BookmarkViewHolder(this,contentView);
			contentView.setTag(holder);
		}
		BookmarkViewHolder holder = (BookmarkViewHolder)contentView.getTag();
		holder.bind(this.getBookmark(index));
		return contentView;
	} 
}
