/*
 * One recommended book tile showing a cover and a title; a click goes to RecommendClickListener.
 * setBook builds the cover URL from the book's image file and id and asks ImageLoader for the
 * bitmap. A bitmap that is already available is shown at once; otherwise RecommendCoverCallback
 * gets this view.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import unnamed.ApiUrls;
import unnamed.BookDetail;
import unnamed.ImageLoader;
import unnamed.RecommendClickListener;
import unnamed.RecommendCoverCallback;

public class RecommendBookItemView extends LinearLayout {

	/**
	 * Public together with book, so code outside this class can reach them.
	 */
	public ImageView coverImage;
	TextView titleView;
	public BookDetail book;

	public RecommendBookItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {

		LayoutInflater.from(getContext()).inflate(R.layout.recommend_look_book_item,
				this);
		titleView = (TextView) findViewById(R.id.id_book_title);
		coverImage = (ImageView) findViewById(R.id.imageview_book_cover);
		setOnClickListener(new RecommendClickListener(this));
	}

	public void setBook(BookDetail book) {
		this.book = book;
		// A null book is still stored, but the cover and title keep what they showed before.
		if(book != null){
			String url = ApiUrls.getImageUrl(book.getImageFile(), book.getBookId());
			Bitmap bitmap = ImageLoader.loadBitmap(book.getBookId(), getContext(),
					url, new RecommendCoverCallback(this), book.hashCode());
			// A null bitmap leaves the current image in place.
			if (bitmap != null) {
				coverImage.setImageBitmap(bitmap);
			}
			titleView.setText(book.getBookName());
		}
	}
}
