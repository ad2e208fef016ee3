/*
 * Hands the view's current book to the shelf activity's click handler when the item is tapped.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.view.ShelfBookItemView;

public class ShelfClickListener implements View.OnClickListener {
	final ShelfBookItemView view;
	
	public ShelfClickListener(ShelfBookItemView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		this.view.activity.onBookClick(this.view.book);
	}
}
