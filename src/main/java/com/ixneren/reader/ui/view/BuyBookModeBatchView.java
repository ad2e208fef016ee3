package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

import java.util.List;

import unnamed.BookDetail;
import unnamed.BookInfo;
import unnamed.ChapterDownloadState;
import unnamed.ReadRect;

/**
 * 订阅一批章节  
 */
public class BuyBookModeBatchView extends LinearLayout {
    private LinearLayout listContainer;

    public BuyBookModeBatchView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public BuyBookModeBatchView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.book_batch_buy_view, this);
        listContainer = (LinearLayout) findViewById(R.id.buy_chapter_list);
    }

    /**
     * Adds one row per batch offer, but only when the book is priced by chapter (mode 1);
     * otherwise the list stays empty. Rows are appended, so binding twice duplicates them. chapterSummary is not used.
     */
    public void bindChapters(ChapterDownloadState orderInfo, BookDetail bookItem, BookInfo chapterSummary) {
        if (orderInfo.mode == 1)
            for (ReadRect c : (List<ReadRect>) orderInfo.batchPayData) {
                BuyBookModeChapterView.BuyChapterInBatchView v = BuyBookModeChapterView.BuyChapterInBatchView
                        .createChapterView(getContext(), orderInfo, bookItem, c);
                listContainer.addView(v);
            }

    }


}
