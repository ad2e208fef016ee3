/*
 * Click handler that does the same as the apply listener: it reads the picker's current colour and
 * hands it to animateOutWithColor.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.ColorPickerActivity;

public class ColorPickerConfirmListener implements View.OnClickListener {
	final ColorPickerActivity activity;

	public ColorPickerConfirmListener(ColorPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.animateOutWithColor(this.activity.colorPicker
				.getColor());
	}
}
