/*
 * Applies each seek bar value as the read screen's brightness through ReadActivity.applyBrightness
 * and unchecks the given check box. The touch start and stop events do nothing.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.SeekBar;

import com.ixneren.reader.ui.ReadActivity;

public class ReadProgressListener implements SeekBar.OnSeekBarChangeListener {

	final ReadActivity activity;

	final CheckBox checkBox;

	public ReadProgressListener(ReadActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Also runs for changes made from code, because fromUser is not checked.
		ReadActivity.applyBrightness(activity, progress);
		checkBox.setChecked(false);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
