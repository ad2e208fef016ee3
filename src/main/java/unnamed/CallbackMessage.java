/*
 * Bundles a callback, its bitmap and request id into one Message object for ImageLoadHandler.
 */
package unnamed;

import android.graphics.Bitmap;

class CallbackMessage {
	BitmapCallback2 callback;
	Bitmap bitmap;
	int requestId;

	public CallbackMessage(BitmapCallback2 bitmapCallback2, Bitmap bitmap,
			int requestId) {
		this.callback = bitmapCallback2;
		this.bitmap = bitmap;
		this.requestId = requestId;
	}
}
