/*
 * Starts payment from the third charge screen by passing the OrderInfo stored in the intent under
 * "order_data" to a new PayManager.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.RDOChargeStep3Activity;

public class PayClickListener implements View.OnClickListener {

	final RDOChargeStep3Activity activity;

	public PayClickListener(RDOChargeStep3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrderInfo order = (OrderInfo) activity.getIntent().getSerializableExtra("order_data");
		new PayManager(activity).pay(order);
	}

}
