/*
 * Purchase panel for the whole book. bindBook stores the book and the order and fills the name and
 * coin price, and the buy button's FullBookBuyClickListener, built on this view, can read them
 * back through the static getters. Before bindBook runs, both getters return null.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import unnamed.BookDetail;
import unnamed.ChapterDownloadState;
import unnamed.FullBookBuyClickListener;

public class BuyBookModeFullBookView extends LinearLayout {

    private Button buyButton;
    private TextView titleView;
    private TextView priceView;
    private BookDetail bookItem;
    private ChapterDownloadState orderInfo;

    public BuyBookModeFullBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BuyBookModeFullBookView(Context context) {
        super(context);
        initView();
    }

    /**
     * Static getters let code that holds only the view read the bound order and book.
     */
    public static ChapterDownloadState getOrderInfo(BuyBookModeFullBookView fullBookView) {
        return fullBookView.orderInfo;
    }

    public static BookDetail getBookItem(BuyBookModeFullBookView fullBookView) {
        return fullBookView.bookItem;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.full_buy_view, this);
        titleView = (TextView) findViewById(R.id.buy_book_title);
        priceView = (TextView) findViewById(R.id.buy_book_price);
        buyButton = (Button) findViewById(R.id.buy_chapter_button);
        buyButton.setOnClickListener(new FullBookBuyClickListener(this));
    }

    /**
     * Both arguments are read at once, so neither may be null; each call replaces the earlier
     * pair.
     */
    public void bindBook(BookDetail bookItem, ChapterDownloadState orderInfo) {
        this.bookItem = bookItem;
        this.orderInfo = orderInfo;
        titleView.setText("作品名称：" + bookItem.getBookName());
        // The shown price is the whole book's price in yuan times 100 coins, so 5 displays
        // "全本价格：500铜币".
        priceView.setText("全本价格：" + orderInfo.price * 100
                + "铜币");
    }
}
