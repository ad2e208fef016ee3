package com.ixneren.reader.ui;

import android.os.Bundle;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidActivity;

import unnamed.ShelfEntry;

/**
 * The reading screen. It is started with the book to read as a ShelfEntry under the
 * "ChapterIntent" extra.
 */
public class ReadActivity extends ZLAndroidActivity {
    /** The reading screen that is open, for the tasks that report back to it. */
    public static ReadActivity activity;
    private ShelfEntry entry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        entry = (ShelfEntry) getIntent().getSerializableExtra("ChapterIntent");
        setTitle(entry.getTitle());
    }
}
