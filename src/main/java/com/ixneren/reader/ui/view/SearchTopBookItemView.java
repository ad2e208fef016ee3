/*
 * Top search result card with a title, an author and a cover image. A click starts BookDetailTask
 * with the book's id.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import unnamed.BookDetailTask;
import unnamed.BookDetail;

public class SearchTopBookItemView extends LinearLayout implements View.OnClickListener {

	private TextView titleView;
	private TextView authorView;
	private ImageView coverImage;
	private BookDetail book;

	public SearchTopBookItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Passing this as the root attaches book_top_view_layout to this view, so the findViewById
		// calls below find its views.
		LayoutInflater.from(getContext()).inflate(R.layout.book_top_view_layout,this);
		titleView = (TextView) findViewById(R.id.id_book_title);
		authorView = (TextView) findViewById(R.id.author_view);
		coverImage = (ImageView) findViewById(R.id.imageview_book_cover);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Needs book to be non-null when the view is clicked.
		new BookDetailTask(getContext()).execute(book.getBookId());
	}

}
