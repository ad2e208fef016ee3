/*
 * Closes the third charge screen when the attached view is clicked; nothing is passed on.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.RDOChargeStep3Activity;

public class Step3CloseClickListener implements View.OnClickListener {

	final RDOChargeStep3Activity activity;

	public Step3CloseClickListener(RDOChargeStep3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
