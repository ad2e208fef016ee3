/*
 * When the attached view is clicked, enables the view returned by
 * RDOChargeStep2Activity.getAmountView and gives it focus.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.RDOChargeStep2Activity;

public class Step2FocusClickListener implements View.OnClickListener {

	final RDOChargeStep2Activity activity;

	public Step2FocusClickListener(RDOChargeStep2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RDOChargeStep2Activity.getAmountView(activity).setEnabled(true);
		RDOChargeStep2Activity.getAmountView(activity).requestFocus();
	}

}
