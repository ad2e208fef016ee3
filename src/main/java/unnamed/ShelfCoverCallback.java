/*
 * Draws a loaded cover only if the view still holds a book whose hash code matches the key, so
 * bitmaps for a previously bound book are dropped.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixneren.reader.ui.view.ShelfBookItemView;

public class ShelfCoverCallback implements BitmapCallback2 {
	final ShelfBookItemView view;
	
	public ShelfCoverCallback(ShelfBookItemView view) {
		this.view = view;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, int key) {
		if(null!=this.view.book && key == this.view.book.hashCode()) {
			this.view.coverImage.setImageBitmap(bitmap);
		}
	}
}
