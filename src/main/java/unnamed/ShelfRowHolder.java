/*
 * Holds the three book slots of one shelf row and binds up to three books into them, hiding empty
 * slots.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookShelfActivity;
import com.ixneren.reader.ui.view.ShelfBookItemView;

public class ShelfRowHolder {
	final ShelfAdapter adapter;
	ShelfBookItemView leftItem;
	ShelfBookItemView middleItem;
	ShelfBookItemView rightItem;
	
	ShelfRowHolder(final ShelfAdapter adapter, View view) {
		this.adapter = adapter;
		
		leftItem = (ShelfBookItemView)view.findViewById(R.id.leftItem);
		// The adapter's context is cast to BookShelfActivity, so the adapter must be created with
		// that activity.
		leftItem.setActivity((BookShelfActivity)this.adapter.context);
		middleItem = (ShelfBookItemView)view.findViewById(R.id.middleItem);
		middleItem.setActivity((BookShelfActivity)this.adapter.context);
		rightItem = (ShelfBookItemView)view.findViewById(R.id.rightItem);
		rightItem.setActivity((BookShelfActivity)this.adapter.context);
	}
	
	public void bind(BookEntity left, BookEntity middle, BookEntity right) {
		// A null book hides its slot with GONE; the last row of a 7-book shelf shows only its left
		// slot.
		if(null != left) {
			leftItem.setVisibility(View.VISIBLE);
			leftItem.bindBook(left);
		} else {
			leftItem.setVisibility(View.GONE);
		}
		
		if(null != middle) {
			middleItem.setVisibility(View.VISIBLE);
			middleItem.bindBook(middle);
		} else {
			middleItem.setVisibility(View.GONE);
		}
		
		if(null != right) {
			rightItem.setVisibility(View.VISIBLE);
			rightItem.bindBook(right);
		} else {
			rightItem.setVisibility(View.GONE);
		}
	}
}
