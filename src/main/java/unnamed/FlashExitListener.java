/*
 * Dialog handler that finishes the FlashActivity whichever button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixneren.reader.ui.FlashActivity;

public class FlashExitListener implements DialogInterface.OnClickListener {

	final FlashActivity activity;
	
	public FlashExitListener(FlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}	
}
