/*
 * Moves from the first charge screen to the second. It checks the phone number the user typed and
 * copies it into the OrderInfo from the intent. It then starts RDOChargeStep2Activity with the
 * order, book and pay mode extras and finishes this screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixneren.reader.ui.RDOChargeStep1Activity;
import com.ixneren.reader.ui.RDOChargeStep2Activity;

public class Step1NextClickListener implements View.OnClickListener {

	final RDOChargeStep1Activity activity;

	public Step1NextClickListener(RDOChargeStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phoneNumber = RDOChargeStep1Activity.getPhoneView(activity).getText().toString().trim();
		// The number is trimmed first, so input made only of spaces counts as empty.
		if (phoneNumber == null || phoneNumber.length() == 0) {
			Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		// A number that fails PhoneValidator stops the step with a toast, and this screen stays
		// open.
		if (!PhoneValidator.isValidPhone(phoneNumber)) {
			Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent(activity, RDOChargeStep2Activity.class);

		BookDetail book = (BookDetail) activity.getIntent().getSerializableExtra("book_data");
		ChapterDownloadState payMode = (ChapterDownloadState) activity.getIntent().getSerializableExtra("pay_mode_data");

		OrderInfo order = (OrderInfo) activity.getIntent().getSerializableExtra("order_data");
		// The order object is changed in place and then put back as an extra, so step 2 receives
		// the number.
		order.phoneNumber = RDOChargeStep1Activity.getPhoneView(activity).getText().toString().trim();

		intent.putExtra("pay_mode_data", payMode);
		intent.putExtra("book_data", book);
		intent.putExtra("order_data", order);

		activity.startActivity(intent);
		activity.finish();
	}

}
