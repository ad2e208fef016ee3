/*
 * Keeps the shelf's books in one list that the ShelfAdapter wraps and starts BookShelfLoadTask to
 * load them. BookShelfHandler, the tasks and the menu listener change the screen through the
 * accessors here, each of which takes the activity as an argument. The handler is on the
 * MessageBus from onCreate to onDestroy. Tapping a book opens it in ReadActivity; a long press
 * opens a menu dialog whose buttons all go to one BookItemMenuListener.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.GlobalApp;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookEntity;
import unnamed.BookItemMenuListener;
import unnamed.BookShelfBannerListener;
import unnamed.BookShelfHandler;
import unnamed.BookShelfLoadTask;
import unnamed.MessageBus;
import unnamed.ShelfAdapter;
import unnamed.ShelfEntry;
import unnamed.ShelfType;
import unnamed.UpdateConfirmListener;

/**
 * The bookshelf: the books kept in the database, three to a row, newest first, with the shelf
 * banner from the server above them.
 */
public class BookShelfActivity extends Activity {
    /**
     * Shared with the adapter, which is built over this same list, so a change here shows once
     * notifyDataSetChanged is called.
     */
    private final List books = new ArrayList();
    private ShelfAdapter bookAdapter;
    private List bannerItems;
    private View bannerLayout;
    private TextView bannerText;
    private TextView bookCountView;
    private ListView shelfListView;
    private boolean loaded = false;
    private final Handler handler = new BookShelfHandler(this);

    public List getBooks(BookShelfActivity activity) {
        return activity.books;
    }

    public ShelfAdapter getBookAdapter(BookShelfActivity activity) {
        return activity.bookAdapter;
    }

    /** The shelf's order: the book added last first. */
    public String getSortOrder(BookShelfActivity activity) {
        // A fixed ORDER BY clause for the shelf query that puts the highest downloadCount first.
        return "downloadCount DESC";
    }

    public List getBannerItems(BookShelfActivity activity) {
        return activity.bannerItems;
    }

    public void setBannerItems(BookShelfActivity activity, List items) {
        activity.bannerItems = items;
    }

    public View getBannerLayout(BookShelfActivity activity) {
        return activity.bannerLayout;
    }

    public TextView getBannerText(BookShelfActivity activity) {
        return activity.bannerText;
    }

    public void setBookCount(BookShelfActivity activity, int count) {
        // With 3 books the label reads 共3本.
        activity.bookCountView.setText("共" + count + "本");
    }

    public ListView getShelfListView(BookShelfActivity activity) {
        return activity.shelfListView;
    }

    public void setLoaded(BookShelfActivity activity, boolean loaded) {
        activity.loaded = loaded;
    }

    public void removeBook(BookShelfActivity activity, BookEntity book) {
        // Keeps the list, the rows and the count in step: after the remove, the adapter is
        // notified and the count is taken from the list's new size.
        activity.books.remove(book);
        activity.bookAdapter.notifyDataSetChanged();
        setBookCount(activity, activity.books.size());
    }

    /** Opens the book in the reader, as the other read buttons do. */
    public void onBookClick(BookEntity book) {
        ShelfEntry entry = new ShelfEntry();
        // The entry carries an empty key, the ST_SHELF type and the book; ReadActivity receives it
        // under the ChapterIntent extra.
        entry.setKey("");
        entry.setType(ShelfType.ST_SHELF);
        entry.setEntity(book);
        Intent intent = new Intent(this, ReadActivity.class);
        intent.putExtra("ChapterIntent", entry);
        // With CLEAR_TOP, if a ReadActivity is already in the task, the activities above it are
        // finished rather than another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /** The book's menu: detail, remove from the shelf, delete, cancel. */
    public void onBookLongClick(BookEntity book) {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(book.getTitle());
        dialog.setContentView(R.layout.book_menu);
        View detail = dialog.findViewById(R.id.book_menu_detail);
        View cancel = dialog.findViewById(R.id.book_menu_cancel);
        View remove = dialog.findViewById(R.id.book_menu_remove);
        View delete = dialog.findViewById(R.id.book_menu_delete);
        // The listener gets the dialog, the book and all four views, so one instance serves every
        // button.
        BookItemMenuListener listener = new BookItemMenuListener(this, detail, dialog, book, cancel, remove, delete);
        detail.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        remove.setOnClickListener(listener);
        delete.setOnClickListener(listener);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_shelf);
        shelfListView = (ListView) findViewById(R.id.shelf_list);
        bannerLayout = findViewById(R.id.shelf_banner);
        bannerText = (TextView) findViewById(R.id.shelf_banner_text);
        bookCountView = (TextView) findViewById(R.id.shelf_book_count);
        bookAdapter = new ShelfAdapter(this, books);
        bannerLayout.setOnClickListener(new BookShelfBannerListener(this));
        MessageBus.register(handler);
        new BookShelfLoadTask(this).execute();
        // Like the store home: the tip shows once each time the start-up check sets it.
        if (GlobalApp.getInstance().shouldShowUpgradeTip()) {
            // The flag is cleared before the dialog shows, so recreating this screen does not
            // raise the prompt again until the flag is set once more.
            GlobalApp.getInstance().setShowUpgradeTip(false);
            UpdateConfirmListener listener = new UpdateConfirmListener(this);
            new AlertDialog.Builder(this).setTitle("提示").setMessage("发现新版本，是否下载安装？")
                    .setPositiveButton("确定", listener).setNegativeButton("取消", listener).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate.
        MessageBus.unregister(handler);
    }
}
