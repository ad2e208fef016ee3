/*
 * Sets a loaded cover only while the row still shows the book whose hash tagged the load, so a
 * recycled row keeps the right cover.
 */
package unnamed;

import android.graphics.Bitmap;

class BookCoverCallback implements BitmapCallback2 {

	final BookItemViewHolder holder;
	
	BookCoverCallback(BookItemViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, int position) {
		if (position == this.holder.book.hashCode()) {
			this.holder.coverView.setImageBitmap(bitmap);
		}
	}
}
