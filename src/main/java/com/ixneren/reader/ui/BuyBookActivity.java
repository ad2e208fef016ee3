package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;

import unnamed.BookDetail;

/**
 * The purchase screen of a book, started with its pay mode, the book as a BookDetail, the chapter
 * to buy and the user's balance.
 */
public class BuyBookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(((BookDetail) getIntent().getSerializableExtra("book_data")).getBookName());
    }
}
