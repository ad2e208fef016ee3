/*
 * Handler on the given looper (the main looper in ImageLoader) that unpacks a CallbackMessage and
 * calls its callback with bitmap and request id.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ImageLoadHandler extends Handler {
	ImageLoadHandler(Looper looper) {
		super(looper);
	}

	public void handleMessage(Message message) {
		CallbackMessage callbackMessage = (CallbackMessage) message.obj;
		callbackMessage.callback.onBitmapLoaded(callbackMessage.bitmap, callbackMessage.requestId);
	}
}
