package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.BuyBookModeBatchView;
import com.ixneren.reader.ui.view.BuyBookModeChapterView;
import com.ixneren.reader.ui.view.BuyBookModeFullBookView;

import unnamed.BookDetail;
import unnamed.BookInfo;
import unnamed.BuyBookCloseListener;
import unnamed.ChapterDownloadState;

/**
 * The purchase screen of a book: one chapter with its batch offers, the chapters chosen for
 * download, or the whole book, each with its price and a buy button. Started with the pay mode,
 * the book as a BookDetail, the chapter to buy if any, and the user's balance.
 */
public class BuyBookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_book);
        // The pay_mode extra is required: it is used without a null check.
        ChapterDownloadState payMode = (ChapterDownloadState) getIntent().getSerializableExtra("pay_mode");
        BookDetail book = (BookDetail) getIntent().getSerializableExtra("book_data");
        BookInfo chapter = (BookInfo) getIntent().getSerializableExtra("pay_chapter_data");
        // The balance extra overrides the one carried in payMode. A missing extra keeps payMode's
        // own value.
        payMode.balance = getIntent().getIntExtra("balance", payMode.balance);
        ((TextView) findViewById(R.id.buy_balance)).setText("余额：" + payMode.balance + "铜币");
        findViewById(R.id.back_button).setOnClickListener(new BuyBookCloseListener(this));
        BuyBookModeChapterView chapterView = (BuyBookModeChapterView) findViewById(R.id.buy_mode_chapter);
        BuyBookModeFullBookView fullBookView = (BuyBookModeFullBookView) findViewById(R.id.buy_mode_full);
        BuyBookModeBatchView batchView = (BuyBookModeBatchView) findViewById(R.id.buy_mode_batch);
        // Mode 2 shows the whole book. Otherwise a given chapter shows the single-chapter offer,
        // and with no chapter the batch offer shows in both the chapter and the batch views.
        if (payMode.mode == 2) {
            fullBookView.bindBook(book, payMode);
            fullBookView.setVisibility(View.VISIBLE);
        } else if (chapter != null) {
            chapterView.bindChapterInfo(payMode, book, chapter);
            chapterView.setVisibility(View.VISIBLE);
        } else {
            chapterView.bindBatchInfo(payMode, book, payMode.chapterCount, payMode.payType);
            chapterView.setVisibility(View.VISIBLE);
            // The batch view gets no chapter list from here.
            batchView.bindChapters(payMode, book, null);
            batchView.setVisibility(View.VISIBLE);
        }
    }
}
