/*
 * One search result row showing a book's title and author, with the first match of the keyword
 * colored in each. The three-argument constructor binds both texts right away; a row built from a
 * layout has no book and shows nothing. A click starts BookDetailTask with the book's id.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BookDetailTask;
import unnamed.BookDetail;

public class SearchResultItem extends RelativeLayout implements View.OnClickListener {

	private TextView titleView;
	private Context context;
	private View rootView;
	private TextView subtitleView;
	private BookDetail book;
	private String keyword;
	
	public SearchResultItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
		// Built from a layout, the item has no book yet and shows nothing.
		if (book != null) {
			bindTitle();
			bindSubtitle();
		}
	}
	
	public SearchResultItem(Context context, BookDetail book, String keyword){
		super(context);
		this.context = context;
		this.book = book;
		this.keyword = keyword;
		init();
		// Binding must follow init, because init creates both text views.
		bindTitle();
		bindSubtitle();
	}

	/**
	 * Pattern.quote matches the keyword as plain text, so "C++" is found literally. Only the first
	 * match is colored: keyword "ab" in "xxabab" colors characters 2 to 4. keyword must be
	 * non-null.
	 */
	private SpannableString highlightKeyword(String keyword, String text) {
		int length = keyword.length();
		Pattern p = Pattern.compile(Pattern.quote(keyword));
		Matcher m = p.matcher(text);
		SpannableString spannable = new SpannableString(text);
		if (m.find()) {
			int start = m.start();
			// A quoted pattern matches exactly the keyword, so start + length equals the match's
			// end.
			spannable.setSpan(new ForegroundColorSpan(0xFF212121), start, length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	private void bindSubtitle() {
		SpannableString spannable = highlightKeyword(keyword, book.getAuthor());
		subtitleView.setText(spannable);
	}
	
	private void bindTitle() {
		SpannableString spannable = highlightKeyword(keyword, book.getBookName());
		titleView.setText(spannable);
	}
	
	private void init() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.search_result_item, this, true);
		this.setBackgroundResource(R.drawable.fw_item_bg);
		
		titleView = (TextView) findViewById(R.id.title_view);
		subtitleView = (TextView) findViewById(R.id.subtitle_view);
		
		setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		// Needs a non-null book, which only the three-argument constructor sets.
		new BookDetailTask(getContext()).execute(book.getBookId());
	}
}
