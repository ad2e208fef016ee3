package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * A book's contents, started with its bookId, bookName and higherName.
 */
public class ChapterContentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("bookName"));
    }
}
