package com.ixneren.reader.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import unnamed.BatchBuyClickListener;
import unnamed.BookDetail;
import unnamed.ChapterDownloadState;
import unnamed.ReadRect;

/**
 *
 *卷章节信息的显示模型
 */
public class BuyBookModeChapterView$BuyChapterInBatchView extends LinearLayout {
    private ReadRect chapter;
    private ChapterDownloadState orderInfo;
    private BookDetail bookItem;
    private TextView titleView;
    private TextView contentView;

    public BuyBookModeChapterView$BuyChapterInBatchView(Context context,
                                                        AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BuyBookModeChapterView$BuyChapterInBatchView(Context context) {
        super(context);
        initView();
    }

    public static BookDetail getBookItem(BuyBookModeChapterView$BuyChapterInBatchView chapterInBatchView) {
        return chapterInBatchView.bookItem;
    }

    public static ReadRect getChapter(BuyBookModeChapterView$BuyChapterInBatchView chapterInBatchView) {
        return chapterInBatchView.chapter;
    }

    public static ChapterDownloadState getOrderInfo(BuyBookModeChapterView$BuyChapterInBatchView chapterInBatchView) {
        return chapterInBatchView.orderInfo;
    }

    /**
     * Factory that builds and binds in one step. This is how the batch and chapter views create
     * their rows.
     */
    public static BuyBookModeChapterView$BuyChapterInBatchView createChapterView(Context context, ChapterDownloadState orderInfo, BookDetail bookItem, ReadRect c) {
        BuyBookModeChapterView$BuyChapterInBatchView view = new BuyBookModeChapterView$BuyChapterInBatchView(
                context);
        view.bindChapter(orderInfo, bookItem, c);
        return view;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.vol_info_view, this);
        titleView = (TextView) findViewById(R.id.buy_book_title);
        // The whole row is clickable. Its listener gets this view and can read the chapter and
        // order through the static getters.
        view.setOnClickListener(new BatchBuyClickListener(this));
        contentView = (TextView) findViewById(R.id.buy_book_price);

    }

    public void bindChapter(ChapterDownloadState orderInfo, BookDetail bookItem, ReadRect c) {
        this.chapter = c;
        this.bookItem = bookItem;
        this.orderInfo = orderInfo;
        titleView.setText(c.unit);
        // ReadRect fields are used as: bottom is the coin price, top the chapter count, right the
        // free chapters, and unit the title. With bottom 30, top 10 and right 2, the row reads
        // "30铜币, 共10章节, 其中2章免费."
        String text = "<font color=\"#ff0000\">" + c.bottom
                + "</font><font color=\"#000000\">铜币, 共</font><font color=\"#ff0000\">"
                + c.top + "</font><font color=\"#000000\">章节, 其中</font>"
                + "<font color=\"#ff0000\">"
                + c.right
                + "</font><font color=\"#000000\">章免费.</font>";
        contentView.setText(Html.fromHtml(text));
    }
}
