/*
 * Lets the user pick chapters of one book and buy them. onCreate starts LoadChaptersTask and wires
 * the adapter, SelectAllClickListener and BuyClickListener to this activity, which they and the
 * others reach through static accessors for the full chapter list and the selected subset.
 * updateSelectionInfo rebuilds the labels from those two lists and does not run by itself, so it
 * must follow each change to the selection. PaymentResultHandler is on the MessageBus from
 * onCreate to onDestroy.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookDetail;
import unnamed.BookInfo;
import unnamed.BuyClickListener;
import unnamed.ChapterDownloadState;
import unnamed.ChapterListAdapter;
import unnamed.CloseClickListener;
import unnamed.LoadChaptersTask;
import unnamed.MessageBus;
import unnamed.PaymentResultHandler;
import unnamed.SelectAllClickListener;

/**
 * The chapter download screen of a book: its chapters in groups of 50 to choose, with the count
 * and price of the choice, and Buy. Started with the bookId and the book as a BookDetail.
 */
public class ChapterDownloadActivity extends Activity {
    /**
     * Public fields that this class never assigns.
     */
    public ChapterDownloadState payMode;
    public int balance;
    private String bookId;
    private BookDetail bookDetail;
    private final List chapters = new ArrayList();
    /**
     * Compared against chapters with containsAll, which uses equals, so the all-selected check
     * holds only when the selected items equal entries of chapters.
     */
    private final List selectedChapters = new ArrayList();
    private ChapterListAdapter adapter;
    private ExpandableListView chapterListView;
    private View emptyListView;
    private Button selectAllButton;
    private TextView selectionView;
    private final Handler handler = new PaymentResultHandler(this);

    public static List getChapters(ChapterDownloadActivity activity) {
        return activity.chapters;
    }

    public static List getSelectedChapters(ChapterDownloadActivity activity) {
        return activity.selectedChapters;
    }

    public static ChapterListAdapter getAdapter(ChapterDownloadActivity activity) {
        return activity.adapter;
    }

    public static String getBookId(ChapterDownloadActivity activity) {
        return activity.bookId;
    }

    public static BookDetail getBookDetail(ChapterDownloadActivity activity) {
        return activity.bookDetail;
    }

    public static ExpandableListView getChapterListView(ChapterDownloadActivity activity) {
        return activity.chapterListView;
    }

    public static View getEmptyListView(ChapterDownloadActivity activity) {
        return activity.emptyListView;
    }

    public static Button getSelectAllButton(ChapterDownloadActivity activity) {
        return activity.selectAllButton;
    }

    /** Shows how many chapters are chosen and what they cost, and what the select button does. */
    public static void updateSelectionInfo(ChapterDownloadActivity activity) {
        // The total adds up getIndex() of every selected BookInfo: with two chosen whose values
        // are 5 and 7, the label reads 已选2章，共12铜币.
        int price = 0;
        for (Object chapter : activity.selectedChapters) {
            price += ((BookInfo) chapter).getIndex();
        }
        activity.selectionView.setText("已选" + activity.selectedChapters.size() + "章，共" + price + "铜币");
        // An empty chapter list never counts as all selected, so while chapters is empty the
        // button reads 全选; with every chapter chosen it offers 取消全选.
        boolean all = !activity.chapters.isEmpty() && activity.selectedChapters.containsAll(activity.chapters);
        activity.selectAllButton.setText(all ? "取消全选" : "全选");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getStringExtra("bookId");
        bookDetail = (BookDetail) getIntent().getSerializableExtra("book");
        setContentView(R.layout.chapter_download);
        ((TextView) findViewById(R.id.title_text)).setText(bookDetail.getBookName());
        chapterListView = (ExpandableListView) findViewById(R.id.chapter_download_list);
        emptyListView = findViewById(R.id.empty_view);
        selectAllButton = (Button) findViewById(R.id.chapter_download_select_all);
        selectionView = (TextView) findViewById(R.id.chapter_download_selection);
        adapter = new ChapterListAdapter(this);
        findViewById(R.id.back_button).setOnClickListener(new CloseClickListener(this));
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        findViewById(R.id.chapter_download_buy).setOnClickListener(new BuyClickListener(this));
        // Registered here and removed in onDestroy, so payment results reach only a live screen.
        MessageBus.register(handler);
        new LoadChaptersTask(this, null).execute("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageBus.unregister(handler);
    }
}
