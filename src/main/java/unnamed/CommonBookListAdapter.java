/*
 * Adapter that reads books from the activity's list on every call and renders each row through a
 * BookItemViewHolder stored as the view's tag. Each row's id is its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.CommonBookListActivity;

public class CommonBookListAdapter extends BaseAdapter {

	final CommonBookListActivity activity;
	
	private CommonBookListAdapter(CommonBookListActivity activity) {
		this.activity = activity;
	}

	public CommonBookListAdapter(CommonBookListActivity activity, CommonBookListCloseListener listener) {
		this(activity);
	}

	@Override
	public Object getItem(int position) {
		return this.getBook(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public BookDetail getBook(int position) {
		return (BookDetail) CommonBookListActivity.getBookList(activity).get(position);
	}

	@Override
	public int getCount() {
		return CommonBookListActivity.getBookList(activity).size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created only for a newly inflated view; a recycled view reuses its tag and
		// is rebound to the book at this position, which also retargets the cover callback.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.activity);
			convertView = inflater.inflate(R.layout.listview_item_common, null);
			convertView.setTag(new BookItemViewHolder(this,convertView));
		}
		((BookItemViewHolder)convertView.getTag()).bind(getBook(position));
		return convertView;
	}
}
