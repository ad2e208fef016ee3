/*
 * Purchase panel for chapters, with two bindings that share the same views. bindBatchInfo shows a
 * chapter count and the price, and hides the word count and the offer list. bindChapterInfo shows
 * one chapter's name and word count and, in mode 1, appends a BuyChapterInBatchView for each
 * ReadRect in orderInfo.batchPayData. The bound order, book and chapter summary are exposed by
 * static getters, and the buy button's BuyChapterClickListener and each row's
 * BatchBuyClickListener are built on the view that holds them.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.List;

import unnamed.BookDetail;
import unnamed.BookInfo;
import unnamed.BuyChapterClickListener;
import unnamed.ChapterDownloadState;
import unnamed.ReadRect;
import unnamed.BatchBuyClickListener;

public class BuyBookModeChapterView extends LinearLayout {
    private BookInfo chapterSummary;
    private BookDetail bookItem;
    private ChapterDownloadState orderInfo;
    private Button buyButton;
    private TextView titleView;
    private TextView priceView;
    private TextView detailView;
    private TextView countView;
    private LinearLayout chapterContainer;

    public BuyBookModeChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BuyBookModeChapterView(Context context) {
        super(context);
        initView();
    }

    /**
     * These static getters let code that holds only the view read the bound state; they return
     * null until a bind call has run.
     */
    public static BookInfo getChapterSummary(BuyBookModeChapterView buyBookModeChapterView) {
        return buyBookModeChapterView.chapterSummary;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.chapter_buy_view, this);
        titleView = (TextView) findViewById(R.id.buy_view_title);
        detailView = (TextView) findViewById(R.id.buy_book_detail);
        countView = (TextView) findViewById(R.id.book_letter_count);
        priceView = (TextView) findViewById(R.id.buy_book_price);
        chapterContainer = (LinearLayout) findViewById(R.id.buy_chapter_list);
        buyButton = (Button) findViewById(R.id.buy_chapter_button);
        // The listener is given this view before any data is bound, so it sees bound values only
        // after bindBatchInfo or bindChapterInfo.
        buyButton.setOnClickListener(new BuyChapterClickListener(this));
    }

    public static ChapterDownloadState getOrderInfo(BuyBookModeChapterView buyBookModeChapterView) {
        return buyBookModeChapterView.orderInfo;
    }

    public static BookDetail getBookItem(BuyBookModeChapterView buyBookModeChapterView) {
        return buyBookModeChapterView.bookItem;
    }

    public void bindBatchInfo(ChapterDownloadState orderInfo,
                              BookDetail bookItem, int count, int type) {
        // Cleared so that getChapterSummary returns null after a batch binding, even if a chapter
        // binding came before.
        this.chapterSummary = null;
        this.orderInfo = orderInfo;
        this.bookItem = bookItem;

        titleView.setText("作品名称：" + bookItem.getBookName());
        // A count of 12 reads "订购明细：共12章".
        detailView.setText("订购明细：共" + count + "章");
        countView.setVisibility(View.GONE);
        // The coin price comes from orderInfo.price. Html.fromHtml renders it red
        // between black labels.
        String text = "<font color=\"#000000\">所需铜币</font><font color=\"#ff0000\">"
                + orderInfo.price
                + "</font><font color=\"#000000\">铜币</font>";
        priceView.setText(Html.fromHtml(text));
        // Offer rows added by an earlier chapter binding stay in the container but are hidden.
        chapterContainer.setVisibility(View.GONE);

    }

    /**
     * Single-chapter mode shows the chapter title and word count. When the book is priced by
     * chapter (mode 1), the batch offers' rows are appended too, and binding again appends them
     * again.
     */
    public void bindChapterInfo(ChapterDownloadState orderInfo,
                                BookDetail bookItem, BookInfo chapterSummary) {
        this.chapterSummary = chapterSummary;
        this.orderInfo = orderInfo;
        this.bookItem = bookItem;

        // bookItem and orderInfo are read right away, as in bindBatchInfo, so neither may be null;
        // chapterSummary is read next.
        titleView.setText("作品名称：" + bookItem.getBookName());
        // The detail line names the summary's first chapter.
        detailView.setText("订购明细：" + chapterSummary.getFirstChapter());
        // Shown again after a batch binding hid them.
        countView.setVisibility(View.VISIBLE);
        chapterContainer.setVisibility(View.VISIBLE);
        // orderInfo.number is shown as the chapter's word count.
        countView.setText("本章字数：" + orderInfo.number);
        String text = "<font color=\"#000000\">所需铜币</font><font color=\"#ff0000\">"
                + orderInfo.price
                + "</font><font color=\"#000000\">铜币</font>";
        priceView.setText(Html.fromHtml(text));

        // Only mode 1 adds offer rows; other modes leave the container as it was.
        if (orderInfo.mode == 1)
            for (ReadRect c : (List<ReadRect>) orderInfo.batchPayData) {
                BuyChapterInBatchView v = BuyChapterInBatchView
                        .createChapterView(getContext(), orderInfo, bookItem, c);
                chapterContainer.addView(v);
            }
    }

    /**
     *
     *卷章节信息的显示模型
     */
    public static class BuyChapterInBatchView extends LinearLayout {
        /**
         * The offer this row shows, read back through getChapter.
         */
        private ReadRect chapter;
        private ChapterDownloadState orderInfo;
        private BookDetail bookItem;
        private TextView titleView;
        private TextView contentView;

        public BuyChapterInBatchView(Context context,
                                                            AttributeSet attrs) {
            super(context, attrs);
            initView();
        }

        public BuyChapterInBatchView(Context context) {
            super(context);
            initView();
        }

        public static BookDetail getBookItem(BuyChapterInBatchView chapterInBatchView) {
            return chapterInBatchView.bookItem;
        }

        public static ReadRect getChapter(BuyChapterInBatchView chapterInBatchView) {
            return chapterInBatchView.chapter;
        }

        public static ChapterDownloadState getOrderInfo(BuyChapterInBatchView chapterInBatchView) {
            return chapterInBatchView.orderInfo;
        }

        /**
         * Builds a row in code with the one-argument constructor and binds it at once to one
         * ReadRect offer.
         */
        public static BuyChapterInBatchView createChapterView(Context context, ChapterDownloadState orderInfo, BookDetail bookItem, ReadRect c) {
            BuyChapterInBatchView view = new BuyChapterInBatchView(
                    context);
            view.bindChapter(orderInfo, bookItem, c);
            return view;
        }

        private void initView() {
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.vol_info_view, this);
            titleView = (TextView) findViewById(R.id.buy_book_title);
            // When given a root, inflate returns that root, so the listener covers the whole row
            // rather than a single child.
            view.setOnClickListener(new BatchBuyClickListener(this));
            contentView = (TextView) findViewById(R.id.buy_book_price);

        }

        /**
         * Stores all three values for the static getters, then uses c.unit as the title and fills
         * the price line.
         */
        public void bindChapter(ChapterDownloadState orderInfo, BookDetail bookItem, ReadRect c) {
            this.chapter = c;
            this.bookItem = bookItem;
            this.orderInfo = orderInfo;
            titleView.setText(c.unit);
            // Example: bottom 30, top 10 and right 2 render "30铜币, 共10章节, 其中2章免费." with the three
            // numbers in red.
            String text = "<font color=\"#ff0000\">" + c.bottom
                    + "</font><font color=\"#000000\">铜币, 共</font><font color=\"#ff0000\">"
                    + c.top + "</font><font color=\"#000000\">章节, 其中</font>"
                    + "<font color=\"#ff0000\">"
                    + c.right
                    + "</font><font color=\"#000000\">章免费.</font>";
            contentView.setText(Html.fromHtml(text));
        }
    }
}
