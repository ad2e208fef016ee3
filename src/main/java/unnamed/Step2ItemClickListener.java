/*
 * Moves from the second charge screen to the third when an amount row is tapped. It writes the
 * text of the amount view as the phone number and the tapped row's amount into the OrderInfo from
 * the intent. It then starts RDOChargeStep3Activity with the order, book and pay mode extras and
 * finishes this screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixneren.reader.ui.RDOChargeStep2Activity;
import com.ixneren.reader.ui.RDOChargeStep3Activity;

public class Step2ItemClickListener implements AdapterView.OnItemClickListener {

	final RDOChargeStep2Activity activity;

	public Step2ItemClickListener(RDOChargeStep2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The empty and format checks run only when PayManager.isNetworkUnavailable returns true;
		// otherwise the text goes into the order unchecked.
		if (PayManager.isNetworkUnavailable(activity.getApplicationContext())) {
			String phoneNumber = RDOChargeStep2Activity.getAmountView(activity).getText().toString().trim();
			if (phoneNumber == null || phoneNumber.length() == 0) {
				Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			if (!PhoneValidator.isValidPhone(phoneNumber)) {
				Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		Intent intent = new Intent(activity, RDOChargeStep3Activity.class);

		BookDetail book = (BookDetail) activity.getIntent().getSerializableExtra("book_data");
		ChapterDownloadState payMode = (ChapterDownloadState) activity.getIntent().getSerializableExtra("pay_mode_data");

		OrderInfo order = (OrderInfo) activity.getIntent().getSerializableExtra("order_data");
		order.phoneNumber = RDOChargeStep2Activity.getAmountView(activity).getText().toString().trim();
		// The position indexes the AmountAdapter array, so tapping the third row stores 6.
		order.amount = RDOChargeStep2Activity.getAdapter(activity).getAmount(position);

		intent.putExtra("pay_mode_data", payMode);
		intent.putExtra("book_data", book);
		intent.putExtra("order_data", order);

		activity.startActivity(intent);
		activity.finish();
	}

}
