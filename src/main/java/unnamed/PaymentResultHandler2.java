/*
 * Shows a success toast for message code 272 and a failure toast for 256 on the read screen,
 * without closing it. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixneren.reader.ui.ReadActivity;

public class PaymentResultHandler2 extends Handler {

	final ReadActivity activity;

	public PaymentResultHandler2(ReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 272) {
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 256) {
			Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}

}
