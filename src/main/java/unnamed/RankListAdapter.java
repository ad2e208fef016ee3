package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixneren.reader.R;

/**
 * Adapter backed directly by the view's books list; callers must notify it after changing that
 * list.
 */
class RankListAdapter extends BaseAdapter
{
	final RankListView view;

	RankListAdapter(RankListView paramRankListView)
	{
		this.view = paramRankListView;
	}

	public BookDetail getBook(int paramInt) {
		return (BookDetail)this.view.books.get(paramInt);
	}

	@Override
	public int getCount() {
		return this.view.books.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return getBook(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// Rows are recycled; the holder is created once per inflated row and rebound on reuse.
		if (paramView == null) {
			paramView = LayoutInflater.from(this.view.getContext()).inflate(R.layout.rank_item, null);
			paramView.setTag(new RankItemHolder(this, paramView));
		}
		RankItemHolder localHolder = (RankItemHolder)paramView.getTag();
		localHolder.bind(getBook(paramInt));

		return paramView;
	}
}
