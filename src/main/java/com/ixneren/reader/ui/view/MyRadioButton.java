/*
 * A LinearLayout that inflates an icon and a label into itself and shows a radio-on or radio-off
 * image for its checked state.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

/**
 * Radio Button View
 */
public class MyRadioButton extends LinearLayout {

	private ImageView icon;

	private TextView label;

	private Context context;

	private boolean checked;

	public MyRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's views here, so findViewById below
		// finds them.
		mInflater.inflate(R.layout.my_radio_button, this);
		icon = (ImageView) findViewById(R.id.radio_icon);
		label = (TextView) findViewById(R.id.title_text);
		// Starts unchecked; setChecked only swaps the icon image and records the flag.
		setChecked(false);
	}

	public void setLabelResId(int resId) {
		label.setText(resId);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		if (checked) {
			icon.setImageResource(R.drawable.radio_on);
		} else {
			icon.setImageResource(R.drawable.radio_off);
		}
	}

}
