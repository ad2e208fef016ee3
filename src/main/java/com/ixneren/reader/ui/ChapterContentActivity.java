/*
 * Shows two pages in a ViewPager, the chapter list view and the bookmark list view, with two tab
 * views whose tags are the positions of the pages they select. The book is looked up in the
 * database's readDao by bookId, or is built from the intent extras when the shelf has no record of
 * it. The pages and listeners reach this state through the accessors, which read the activity
 * passed in.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.ChapterContentView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookEntity;
import unnamed.BookReaderDbHelper;
import unnamed.BookmarkListView;
import unnamed.ChapterActionListener;
import unnamed.ChapterPageListener;
import unnamed.ChapterPagerAdapter;

/**
 * A book's contents, started with its bookId, bookName and higherName: the chapter list and the
 * bookmarks, one page each, and a button that loads the chapters again from the server. The chapter
 * being read comes from the book on the shelf.
 */
public class ChapterContentActivity extends Activity {
    private final List pageViews = new ArrayList();
    private ViewPager viewPager;
    private String bookId;
    private BookEntity bookData;

    public List getPageViews(ChapterContentActivity activity) {
        return activity.pageViews;
    }

    /**
     * Returns the bookId from the intent.
     */
    public String getChapterList(ChapterContentActivity activity) {
        return activity.bookId;
    }

    /**
     * Always returns null.
     */
    public String getChapterIndex(ChapterContentActivity activity) {
        return null;
    }

    /**
     * Returns bookData's chapter name; onCreate never leaves bookData null.
     */
    public String getPageIndex(ChapterContentActivity activity) {
        return activity.bookData.getChapterName();
    }

    public BookEntity getBookData(ChapterContentActivity activity) {
        return activity.bookData;
    }

    public ViewPager getViewPager(ChapterContentActivity activity) {
        return activity.viewPager;
    }

    /** The contents page, whose action loads the chapters again from the server. */
    public ChapterContentView getActionHandler(ChapterContentActivity activity) {
        // Position 0 holds the ChapterContentView because onCreate adds it first; the cast fails
        // if that order changes.
        return (ChapterContentView) activity.pageViews.get(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("bookName"));
        setContentView(R.layout.chapter_content);
        bookId = getIntent().getStringExtra("bookId");
        bookData = BookReaderDbHelper.getInstance(getApplicationContext()).readDao.findBook(bookId);
        // When there is no shelf record, a new entity holding just the id and the bookName title
        // is used, so the accessors still have a book.
        if (bookData == null) {
            bookData = new BookEntity();
            bookData.setBookId(bookId);
            bookData.setTitle(getIntent().getStringExtra("bookName"));
        }
        pageViews.add(new ChapterContentView(this));
        pageViews.add(new BookmarkListView(this));
        viewPager = (ViewPager) findViewById(R.id.chapter_content_pager);
        viewPager.setAdapter(new ChapterPagerAdapter(this, null));
        View directory = findViewById(R.id.chapter_content_tab_directory);
        // Tags 0 and 1 equal the positions of the contents page and the bookmark page added above.
        directory.setTag(0);
        directory.setOnClickListener(new ChapterPageListener(this));
        View bookmarks = findViewById(R.id.chapter_content_tab_bookmarks);
        bookmarks.setTag(1);
        bookmarks.setOnClickListener(new ChapterPageListener(this));
        findViewById(R.id.chapter_content_refresh).setOnClickListener(new ChapterActionListener(this));
    }
}
