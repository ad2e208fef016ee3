/*
 * Lays out a book's introduction from the BookRecord in the book_data extra and passes the loading
 * of the banner, related books and info items to background tasks. Those tasks reach the screen
 * through the accessors here, each of which reads or writes the activity passed in rather than
 * this. When book_data is missing, onCreate only starts BookDetailTask with the bookId extra and
 * returns before any view is set up, so every view field stays null for that instance.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.BookIntroductionCommentView;
import com.ixneren.reader.ui.view.BookIntroductionInfoView;

import java.util.List;

import unnamed.BookDetailTask;
import unnamed.BookIntroItemsTask;
import unnamed.BookIntroRecommendTask;
import unnamed.BookListAdapter;
import unnamed.BookRecord;
import unnamed.ChapterDownloadState;
import unnamed.MessageBus;

/**
 * A book's introduction: its details and buttons, the banner, and the related books. Started with
 * only a bookId, it fetches the details first and opens again with them.
 */
public class BookIntroductionActivity extends Activity {
    private View loadingView;
    private List bannerItems;
    private View bannerLayout;
    private TextView bannerText;
    private LinearLayout bookList;

    /**
     * Accessors for the tasks: the loading indicator, the banner items list and the banner views.
     */
    public View getLoadingView(BookIntroductionActivity activity) {
        return activity.loadingView;
    }

    public List getBannerItems(BookIntroductionActivity activity) {
        return activity.bannerItems;
    }

    public void setBannerItems(BookIntroductionActivity activity, List items) {
        activity.bannerItems = items;
    }

    public View getBannerLayout(BookIntroductionActivity activity) {
        return activity.bannerLayout;
    }

    public TextView getBannerText(BookIntroductionActivity activity) {
        return activity.bannerText;
    }

    /** The related books, one row each; a row opens that book's introduction. */
    public void showBookList(BookIntroductionActivity activity, List books) {
        // Clearing first makes each call replace the rows; a null list leaves the section empty.
        activity.bookList.removeAllViews();
        if (books == null)
            return;
        // Rows come straight from the adapter's getView with no recycled view and are added to a
        // plain LinearLayout, so every book gets its own row view.
        BookListAdapter adapter = new BookListAdapter(activity, books, true);
        for (int i = 0; i < adapter.getCount(); i++)
            activity.bookList.addView(adapter.getView(i, null, activity.bookList));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookRecord book = (BookRecord) getIntent().getSerializableExtra("book_data");
        if (book == null) {
            new BookDetailTask(this, true).execute(getIntent().getStringExtra("bookId"));
            return;
        }
        setContentView(R.layout.book_introduction);
        loadingView = findViewById(R.id.book_introduction_loading);
        bannerLayout = findViewById(R.id.book_introduction_banner);
        bannerText = (TextView) findViewById(R.id.book_introduction_banner_text);
        bookList = (LinearLayout) findViewById(R.id.book_introduction_books);
        BookIntroductionInfoView info = (BookIntroductionInfoView) findViewById(R.id.book_introduction_info);
        info.setActivity(this);
        info.bindBook(book, (ChapterDownloadState) getIntent().getSerializableExtra("book_pay_mode"));
        // The book's click, for the store's statistics.
        MessageBus.dispatch(Message.obtain(null, 769, book.getId()));
        ((BookIntroductionCommentView) findViewById(R.id.book_introduction_comments)).setBookId(book.getId());
        new BookIntroRecommendTask(this).execute();
        // Started after bindBook, so the info view this task is given already holds the book.
        new BookIntroItemsTask(this, info).execute();
    }
}
