package unnamed;

import android.os.Handler;
import android.os.Message;

final class WaitHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		try {
			synchronized (DialogUtil.lock) {
				// An empty queue ends the session. Otherwise the next entry's message is shown. Either
				// way the finished entry's onFinish runs here.
				try {
					if (DialogUtil.pending.isEmpty()) {
						DialogUtil.dialog.dismiss();
						DialogUtil.dialog = null;
					} else {
						DialogUtil.dialog.setMessage(((WaitEntry) DialogUtil.pending.peek()).message);
					}
					if ((msg.obj != null) && ((msg.obj instanceof WaitEntry))) {
						WaitEntry waitEntry = (WaitEntry) msg.obj;
						if (waitEntry.onFinish != null) {
							waitEntry.onFinish.run();
						}
					}
				} finally {
					// Wakes the worker waiting on lock, so the next task starts only after this step,
					// also when onFinish threw.
					DialogUtil.lock.notify();
				}
			}
			return;
		} catch (Exception exception) {
		}
	}
}
