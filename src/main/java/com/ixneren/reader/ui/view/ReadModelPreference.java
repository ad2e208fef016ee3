/*
 * Dialog preference holding a value from 0 to 100 that is chosen with a seek bar. Each time the
 * dialog is built, a new seek bar starts at the stored value (10 when nothing is stored). Only the
 * positive button saves the seek bar's progress.
 */
package com.ixneren.reader.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ReadModelPreference extends DialogPreference {

	/**
	 * 滑动条，范围 0~100
	 */
	private SeekBar seekBar = null;

	private Context context;

	private LinearLayout container = null;
	
	public ReadModelPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// When persisting is enabled, this writes 10 on each construction, replacing any value
		// stored before.
		this.persistInt(10);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {

		if (positiveResult) {
			// seekBar is created in onPrepareDialogBuilder, which runs before the dialog can
			// close.
			this.persistInt(seekBar.getProgress());
		}
		super.onDialogClosed(positiveResult);
	}

	/**
	 * 初始化对话框，设置其中的组件
	 */
	@Override
	public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// A new container and seek bar are made each time the dialog opens, so no view is shared
		// between openings.
		container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		container.setMinimumWidth(400);
		container.setPadding(20, 20, 20, 20);
		seekBar = new SeekBar(context);
		seekBar.setMax(100);
		seekBar.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		seekBar.setProgress(this.getPersistedInt(10));
		container.addView(seekBar);

		builder.setView(container);
	}

}
