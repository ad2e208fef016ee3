/*
 * Closes the second charge screen when the attached view is clicked; nothing is passed on.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.RDOChargeStep2Activity;

public class Step2CloseClickListener implements View.OnClickListener {

	final RDOChargeStep2Activity activity;

	public Step2CloseClickListener(RDOChargeStep2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
