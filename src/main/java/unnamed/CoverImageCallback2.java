package unnamed;

import android.graphics.Bitmap;

/**
 * Sets a row's cover only if the row still shows the same book.
 */
class CoverImageCallback2 implements BitmapCallback2{
	final RankItemHolder holder;

	CoverImageCallback2(RankItemHolder paramHolder){
		this.holder = paramHolder;
	}

	// Ignores bitmaps that arrive after the holder was rebound to another book
	@Override
	public void onBitmapLoaded(Bitmap paramBitmap, int paramInt){
		// Two books with equal hash codes would both pass this check.
		if (paramInt == this.holder.book.hashCode())
			this.holder.coverView.setImageBitmap(paramBitmap);
	}
}
