/*
 * Receives a cover bitmap for a chart's top row and sets it on that row's image only when the
 * request id equals the book's hashCode, the id the load was requested with.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ChartCoverImageCallback implements BitmapCallback2{
	final BookDetail book;
	final ImageView coverView;
	final ChartSectionView section;

	ChartCoverImageCallback(ChartSectionView chartSectionView, BookDetail book, ImageView imageView){
		this.section = chartSectionView;
		this.book = book;
		this.coverView = imageView;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, int requestId){
		if (requestId == this.book.hashCode())
			this.coverView.setImageBitmap(bitmap);
	}
}
