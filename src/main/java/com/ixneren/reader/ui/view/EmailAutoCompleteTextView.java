package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.ixneren.reader.R;

import unnamed.EmailSuffixAdapter;

/**
 * A specialist version of the AutoCompleteTextView that shows the available
 * mail servers (the ending part of the e-mail address, the @ and any following
 * text) as filtered suggestions.
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

	private final Context context;

	public EmailAutoCompleteTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Unlike the two-argument constructor, this one uses a plain ArrayAdapter over the same
		// string array.
		setAdapter(new ArrayAdapter<String>(context, R.layout.email_suffix_item, getResources()
				.getStringArray(R.array.email_suffixes)));
	}

	public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setAdapter(new EmailSuffixAdapter(this,
				context, R.layout.email_suffix_item, getResources().getStringArray(
						R.array.email_suffixes)));
	}

	private String filterText = "";

	/**
	 * True only when the text holds exactly one '@': "a@b" gives true, "a@b@c" gives false. Null
	 * or whitespace-only text gives false.
	 */
	private boolean hasSingleAt(String arg) {
		boolean result;
		if (isBlank(arg)) {
			result = false;
		} else {
			int position = -1;
			int count = 0;
			while ((position = arg.indexOf("@", position + 1)) >= 0) {
				count++;
			}
			result = (count == 1);
		}
		return result;
	}

	/**
	 * @param src
	 *            source string to be examined
	 * @return true if String is null or only consists of whitespace
	 */
	public boolean isBlank(String src) {
		return ((src == null) || (src.trim().equals("")));
	}

	@Override
	protected CharSequence convertSelectionToString(Object selectedItem) {
		return super.convertSelectionToString(selectedItem);
	}

	@Override
	public boolean enoughToFilter() {
		// A single '@' permits filtering even below the normal threshold.
		return hasSingleAt(getText().toString()) || super.enoughToFilter();
	}

	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		String filter = text.toString();
		if (hasSingleAt(filter)) {
			// Keeps the part before '@' in filterText and filters suggestions on the "@..." part.
			// For example, "tom@gm" gives filterText "tom" and filter "@gm".
			filterText = filter.substring(0, filter.lastIndexOf("@"));
			super.performFiltering(filter.substring(filter.lastIndexOf("@")),
					keyCode);
		} else {
			filterText = filter;
			super.performFiltering(text, keyCode);
		}
	}

	/**
	 * Sets the text and moves the cursor to its end.
	 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		/* move cursor to the end */
		try {
			setSelection(getText().length());
		} catch(Exception ex) {
			//ignore the exception
		}
	}

}
