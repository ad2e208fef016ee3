/*
 * A dialog key listener that consumes volume up and volume down presses while key page turning is
 * enabled in the read settings, so those keys do not act while a wait dialog is shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ixneren.reader.ui.util.GlobalApp;

final class VolumeKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		ReadSettings readSettings = new ReadSettings(GlobalApp.getInstance());
		return (readSettings.isKeyFlip() && ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)));
	}
}
