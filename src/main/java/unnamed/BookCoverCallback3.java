/*
 * Delivers a loaded cover bitmap into a book list row, dropping it if the row has been recycled
 * for another position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BookCoverCallback3 implements BitmapCallback2 {
	final BookListAdapter adapter;
	final BookViewHolder holder;
	final ImageView coverView;

	BookCoverCallback3(BookListAdapter adapter, BookViewHolder holder, ImageView coverView) {
		this.adapter = adapter;
		this.holder = holder;
		this.coverView = coverView;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap, int postion) {
		// holder.position is rewritten on every getView, so a bitmap for row 4 that arrives after
		// the view was reused for row 9 is ignored.
		if(postion==holder.position) {
			coverView.setImageBitmap(bitmap);
		}		
	}

}
