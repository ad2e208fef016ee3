/*
 * Shows a loaded cover in its row only when the key matches the hash code of the row's current
 * book, dropping late results.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

class CoverImageCallback implements BitmapCallback2 {
	final ChapterItemView item;
	CoverImageCallback(ChapterItemView item)
	{
		this.item = item;	
	}
	@Override
	public void onBitmapLoaded(Bitmap bitmap, int requestKey) {
		if(requestKey == this.item.chapter.hashCode())
		{
			this.item.coverView.setImageBitmap(bitmap);
			this.item.coverView.setVisibility(View.VISIBLE);
		}
	}

}
