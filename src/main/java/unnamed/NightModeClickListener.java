/*
 * When its own background view is clicked, toggles the screen status setting. It then shows the
 * night image while the setting is off and the day image while it is on.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.ReadActivity;

public class NightModeClickListener implements View.OnClickListener {

	final ReadActivity activity;

	final ImageView backgroundView;

	public NightModeClickListener(ReadActivity activity, ImageView backgroundView) {
		this.activity = activity;
		this.backgroundView = backgroundView;
	}

	@Override
	public void onClick(View v) {
		// Clicks on any other view are ignored.
		if (v == backgroundView) {
			ReadActivity.getSettings(activity).setScreenStatus(!ReadActivity.getSettings(activity).isScreenStatusOn());
			if (!ReadActivity.getSettings(activity).isScreenStatusOn()) {
				backgroundView.setBackgroundResource(R.drawable.night);
			} else {
				backgroundView.setBackgroundResource(R.drawable.day);
			}
		}
	}

}
