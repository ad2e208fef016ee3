/*
 * Search box with a search button. It inflates book_searchview, keeps the cursor at the end of the
 * text, and clears the hint on any edit. Pressing the button hides the soft keyboard and passes
 * the current text to the SearchListener. setListener must be called before the button is pressed.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

import unnamed.SearchClearListener;
import unnamed.SearchListener;

public class SearchBarView extends LinearLayout implements
		TextWatcher, View.OnClickListener {

	private EditText editText;
	private SearchListener listener;
	private View clearButton;
	private Context context;

	public SearchBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// initView must run first, because bindListeners uses editText.
		initView();
		bindListeners();
	}

	public static EditText getEditText(SearchBarView view) {
		return view.editText;
	}

	private void bindListeners() {
		editText.addTextChangedListener(this);
		// Clicks on the text field itself go to SearchClearListener.
		editText.setOnClickListener(new SearchClearListener(this));
	}
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.book_searchview, this, true);
		editText = (EditText) this.findViewById(R.id.search_field);
		clearButton = findViewById(R.id.search_clear_btn);
		// The button's clicks are handled by this view's onClick.
		clearButton.setOnClickListener(this);
	}

	public void setListener(SearchListener listener) {
		this.listener = listener;
	}

	public void setKeyword(String keyword) {
		// setText fires the text watcher, so the cursor moves to the end and the hint is cleared.
		editText.setText(keyword);
	}

	@Override
	public void afterTextChanged(Editable s) {
		CharSequence text = editText.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			// Puts the cursor after the last character after every change.
			Selection.setSelection(spanText, text.length());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any change, even one that empties the field, sets the hint to an empty string, and
		// nothing here sets it back.
		editText.setHint("");
	}

	@Override
	public void onClick(View v) {
		if (v == clearButton) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden before the search starts.
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 2);
			String keyword = editText.getText().toString();
			// listener must have been set; an empty field passes an empty string.
			listener.onSearch(keyword);
		}
	}

}
