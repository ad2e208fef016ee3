package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;

import unnamed.BookDetail;

/**
 * The chapter download screen of a book, started with its bookId and the book as a BookDetail.
 */
public class ChapterDownloadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(((BookDetail) getIntent().getSerializableExtra("book")).getBookName());
    }
}
