package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ImageLoadHandler extends Handler {
	ImageLoadHandler(Looper paramLooper) {
		super(paramLooper);
	}

	public void handleMessage(Message paramMessage) {
		CallbackMessage localCallbackMessage = (CallbackMessage) paramMessage.obj;
		localCallbackMessage.callback.onBitmapLoaded(localCallbackMessage.bitmap, localCallbackMessage.requestId);
	}
}
