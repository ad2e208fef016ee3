package com.ixneren.reader.ui;

import android.os.Bundle;

import com.ixneren.reader.R;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidActivity;

import unnamed.ApiException;
import unnamed.ChapterItem;
import unnamed.DialogUtil;
import unnamed.ReadSettings;
import unnamed.ReaderController;
import unnamed.ReaderSession;
import unnamed.ShelfEntry;

/**
 * The reading screen. It is started with the book to read as a ShelfEntry under the
 * "ChapterIntent" extra, makes the reader's controller and opens the book's chapter on its page.
 */
public class ReadActivity extends ZLAndroidActivity {
    /** The reading screen that is open, for the tasks that report back to it. */
    public static ReadActivity activity;
    private ShelfEntry entry;
    private ReaderController controller;
    private ReadSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        entry = (ShelfEntry) getIntent().getSerializableExtra("ChapterIntent");
        setTitle(entry.getTitle());
        setContentView(R.layout.read_main);
        controller = new ReaderController(this);
        settings = new ReadSettings(this);
        // The saved reading settings: the wallpaper with its text colour, and the volume keys.
        settings.setBackground(settings.getBackground());
        settings.setKeyFlip(settings.isKeyFlip());
        final ReaderSession book = new ReaderSession(new ChapterItem(entry), entry.getTitle());
        DialogUtil.runWithWait("loadingBook", new Runnable() {
            @Override
            public void run() {
                try {
                    controller.openBook(book);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }, this);
    }
}
