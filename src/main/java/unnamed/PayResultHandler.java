/*
 * On the third charge screen, shows a success toast for message code 272 and a failure toast for
 * 256, and closes the screen in both cases. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixneren.reader.ui.RDOChargeStep3Activity;

public class PayResultHandler extends Handler {

	final RDOChargeStep3Activity activity;

	public PayResultHandler(RDOChargeStep3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 272) {
			Toast.makeText(activity, "支付成功！", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else if (msg.what == 256) {
			Toast.makeText(activity, "支付失败！", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
