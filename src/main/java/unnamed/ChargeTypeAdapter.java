/*
 * Grid adapter that reads its rows from the activity's item list on every call, so entries added
 * there appear after notifyDataSetChanged. Each row shows an icon looked up by the row's path in
 * the activity's icon map, plus the row's label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.ChargeTypeActivity;

public class ChargeTypeAdapter extends BaseAdapter {

	final ChargeTypeActivity activity;

	private ChargeTypeAdapter(ChargeTypeActivity activity) {
		this.activity = activity;
	}

	public ChargeTypeAdapter(ChargeTypeActivity activity, ChargeCloseClickListener listener) {
		this(activity);
	}

	public PageRange getChargeType(int position) {
		return (PageRange) ChargeTypeActivity.getItemList(activity).get(position);
	}

	@Override
	public int getCount() {
		return ChargeTypeActivity.getItemList(activity).size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.getChargeType(arg0);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PageRange dataItem = this.getChargeType(position);
		// Fallback icon for any path that has no entry in the icon map.
		int resId = R.drawable.charge_other_icon;

		// A hit is unboxed from the map's Integer; a path with no entry keeps the fallback.
		if (ChargeTypeActivity.getIconMap(activity).get(dataItem.path) != null) {
			resId = (Integer) ChargeTypeActivity.getIconMap(activity)
					.get(dataItem.path);
		}

		// A row is inflated only when there is no view to recycle; its views are looked up again
		// on every call because no holder is kept.
		if (convertView == null) {
			Context context = activity.getApplicationContext();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.chargetype_item, null);
		}
		ImageView image = (ImageView) convertView
				.findViewById(R.id.charge_item_image);
		TextView textView = (TextView) convertView
				.findViewById(R.id.charge_item_title);
		image.setImageResource(resId);
		textView.setText(dataItem.label);
		return convertView;
	}
}
