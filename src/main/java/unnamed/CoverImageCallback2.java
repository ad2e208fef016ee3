package unnamed;

import android.graphics.Bitmap;

/**
 * Sets a row's cover only if the row still shows the same book.
 */
class CoverImageCallback2 implements BitmapCallback2{
	final RankItemHolder holder;

	CoverImageCallback2(RankItemHolder holder){
		this.holder = holder;
	}

	// Ignores bitmaps that arrive after the holder was rebound to another book
	@Override
	public void onBitmapLoaded(Bitmap bitmap, int requestId){
		// Two books with equal hash codes would both pass this check.
		if (requestId == this.holder.book.hashCode())
			this.holder.coverView.setImageBitmap(bitmap);
	}
}
