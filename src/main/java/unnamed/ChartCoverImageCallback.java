package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets one chart row's cover when the result key matches its book's hash.
 */
class ChartCoverImageCallback implements BitmapCallback{
	final BookDetail book;
	final ImageView coverView;
	final ChartSectionView section;

	ChartCoverImageCallback(ChartSectionView paramChartSectionView, BookDetail paramBook, ImageView paramImageView){
		this.section = paramChartSectionView;
		this.book = paramBook;
		this.coverView = paramImageView;
	}

	@Override
	public void onBitmapLoaded(Bitmap paramBitmap, int paramInt){
		// A bitmap for another book with the same hash would also pass.
		if (paramInt == this.book.hashCode())
			this.coverView.setImageBitmap(paramBitmap);
	}
}
