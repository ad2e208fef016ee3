/*
 * Click handler that passes the colour currently selected in the activity's colorPicker to
 * animateOutWithColor.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.ColorPickerActivity;

public class ColorPickerApplyListener implements View.OnClickListener {
	final ColorPickerActivity activity;

	public ColorPickerApplyListener(ColorPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.animateOutWithColor(this.activity.colorPicker
				.getColor());
	}
}
