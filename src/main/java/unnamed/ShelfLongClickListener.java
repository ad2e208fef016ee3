/*
 * Hands the view's current book to the shelf activity's long-click handler.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.view.ShelfBookItemView;

public class ShelfLongClickListener implements View.OnLongClickListener {
	final ShelfBookItemView view;
	
	public ShelfLongClickListener(ShelfBookItemView view) {
		this.view = view;
	}
	
	@Override
	public boolean onLongClick(View v) {
		this.view.activity.onBookLongClick(this.view.book);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
