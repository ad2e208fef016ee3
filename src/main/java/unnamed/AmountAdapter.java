/*
 * Supplies list rows for five fixed amounts; each row shows the amount and a coin value computed
 * from it.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.reader.R;

/**
 * Lists the fixed charge amounts of the top-up screens.
 */
public class AmountAdapter extends BaseAdapter {

	final Activity activity;

	/**
	 * Amounts in 元, listed in row order, so a row position is used directly as the array index.
	 */
	private int[] mAmounts = { 2, 4, 6, 16, 18 };

	private AmountAdapter(Activity context) {
		this.activity = context;
	}

	public AmountAdapter(Activity context, Step2CloseClickListener unused) {
		this(context);
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for any location outside 0 to 4.
	 */
	public Integer getAmount(int location) {
		return mAmounts[location];
	}

	@Override
	public int getCount() {
		return mAmounts.length;
	}

	@Override
	public Object getItem(int position) {
		return getAmount(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		int amount = getAmount(position);
		View view;
		// A recycled row is reused as it is, and only its two texts are set again below.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
			view = inflater.inflate(R.layout.chapter_item2, null);
		} else {
			view = convertView;
		}
		TextView amountText = (TextView) view.findViewById(R.id.chapter_item2_title);
		TextView desText = (TextView) view.findViewById(R.id.chapter_item_number);

		amountText.setText(amount + "元");
		// Each 元 is shown as 50 coins, so the row for 4 reads "4元" and "200铜币".
		desText.setText(amount * 50 + "铜币");
		return view;
	}

}
