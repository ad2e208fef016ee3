/*
 * Closes the first charge screen when the attached view is clicked; nothing is passed on.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.RDOChargeStep1Activity;

public class Step1CloseClickListener implements View.OnClickListener {

	final RDOChargeStep1Activity activity;

	public Step1CloseClickListener(RDOChargeStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
