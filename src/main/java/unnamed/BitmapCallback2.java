/*
 * Receives a bitmap loaded in the background, tagged with the caller's request id.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback2 {
	public void onBitmapLoaded(Bitmap bitmap, int requestId);
}
