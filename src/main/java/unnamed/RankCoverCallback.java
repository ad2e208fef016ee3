package unnamed;

import android.graphics.Bitmap;

/**
 * Sets a row's cover only if the row still shows the same book.
 */
class RankCoverCallback implements BitmapCallback{
	final RankItemHolder holder;

	RankCoverCallback(RankItemHolder paramHolder){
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
