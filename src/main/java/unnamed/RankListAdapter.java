/*
 * List adapter over RankListView's books field, which it reads fresh on every call, so the view
 * must change that list and then notify the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixneren.reader.R;

class RankListAdapter extends BaseAdapter
{
	final RankListView view;

	RankListAdapter(RankListView rankListView)
	{
		this.view = rankListView;
	}

	public BookDetail getBook(int position) {
		return (BookDetail)this.view.books.get(position);
	}

	@Override
	public int getCount() {
		return this.view.books.size();
	}

	@Override
	public Object getItem(int position) {
		return getBook(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and reused; the holder stored as the tag is rebound to the book
		// at the new position each time.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.view.getContext()).inflate(R.layout.rank_item, null);
			convertView.setTag(new RankItemHolder(this, convertView));
		}
		RankItemHolder holder = (RankItemHolder)convertView.getTag();
		holder.bind(getBook(position));

		return convertView;
	}
}
