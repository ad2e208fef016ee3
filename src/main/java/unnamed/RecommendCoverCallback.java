/*
 * Draws a loaded cover onto a recommendation view; the key is ignored, so any bitmap delivered is
 * shown.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixneren.reader.ui.view.RecommendBookItemView;

public class RecommendCoverCallback implements BitmapCallback2 {
	final RecommendBookItemView view;
	
	public RecommendCoverCallback(RecommendBookItemView view) {
		this.view = view;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, int key) {
		this.view.coverImage.setImageBitmap(bitmap);
	}
	
}
