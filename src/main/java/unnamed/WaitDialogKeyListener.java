/*
 * Consumes volume up and volume down presses on a one-off wait dialog while the read settings
 * enable key page turning. All other keys pass through to normal handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ixneren.reader.ui.util.GlobalApp;

class WaitDialogKeyListener implements DialogInterface.OnKeyListener {
	final WaitDialogTask owner;

	WaitDialogKeyListener(WaitDialogTask owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		ReadSettings readSettings = new ReadSettings(GlobalApp.getInstance());
		return (readSettings.isKeyFlip() && ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)));
	}

}
