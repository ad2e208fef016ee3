/*
 * Binds one book to a shelf cell. The constructor inflates the item layout into this view and
 * attaches click and long-click listeners that are given this view; bindBook then fills in the
 * cover, title and progress. The cover comes from ImageLoader, which also gets a
 * ShelfCoverCallback holding this view, and a bitmap returned at once is shown directly. The
 * progress bar stays hidden unless the app-wide task queue holds a batch under the book's id.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookShelfActivity;
import com.ixneren.reader.ui.util.GlobalApp;

import unnamed.ApiUrls;
import unnamed.Batch;
import unnamed.BookEntity;
import unnamed.ImageLoader;
import unnamed.ShelfClickListener;
import unnamed.ShelfCoverCallback;
import unnamed.ShelfLongClickListener;

/**
 * 书架图书条目
 */
public class ShelfBookItemView extends LinearLayout {
    public ImageView coverImage;
    ProgressBar progressBar;
    TextView titleView;
    public BookEntity book;

    public BookShelfActivity activity;

    public ShelfBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.book_shelf_item, this);
        titleView = (TextView) findViewById(R.id.book_shelf_title_text_view);
        progressBar = (ProgressBar) findViewById(R.id.shelf_progress_bar);
        coverImage = (ImageView) findViewById(R.id.shelf_book_cover_image);
        setOnClickListener(new ShelfClickListener(this));
        setOnLongClickListener(new ShelfLongClickListener(this));
    }

    public void setActivity(BookShelfActivity activity) {
        this.activity = activity;
    }

    public void bindBook(BookEntity book) {
        this.book = book;
        // Hidden before the null check, so a reused cell never keeps the previous book's progress;
        // a null book leaves the cover and title as they were.
        progressBar.setVisibility(View.GONE);
        if (book == null) return;
        String coverUrl = ApiUrls.getImageUrl(book.getDescription(), book.getBookId());
        Bitmap cover = ImageLoader.loadBitmap(book.getBookId(), getContext(), coverUrl, new ShelfCoverCallback(this), book.hashCode());
        // 加载出图片则显示
        if(cover != null) {
            coverImage.setImageBitmap(cover);
        }
        titleView.setText(book.getTitle());
        // 有进行中的任务时显示进度
        Batch batch = GlobalApp.getInstance().getTaskQueue().get(book.getBookId());
        // Max is the batch total and progress its completed count, so 3 of 10 fills the bar to 30
        // percent.
        if (batch != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(batch.getTotal());
            progressBar.setProgress(batch.getCompleted());
        }
    }
}
