/*
 * Fills the top half of a book's detail screen and routes its buttons. bindBook takes a BookRecord
 * and a ChapterDownloadState, fills the title, author, category, price and a collapsible
 * description, and loads the cover unless the "isCheckedCover" setting is off. The read button
 * opens ReadActivity through a serialized ShelfEntry, or starts BuyBookInfoTask when the order
 * info calls for a purchase. The download, contents and comment buttons open
 * ChapterDownloadActivity, open ChapterContentActivity or post a MessageBus message. bindBook must
 * run before these buttons are tapped, because their handlers read bookData or bookId.
 */
package com.ixneren.reader.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.ChapterContentActivity;
import com.ixneren.reader.ui.ChapterDownloadActivity;
import com.ixneren.reader.ui.ReadActivity;

import unnamed.AppPrefs;
import unnamed.ApiUrls;
import unnamed.BookCoverCallback2;
import unnamed.BookEntity;
import unnamed.BookRecord;
import unnamed.BuyBookInfoTask;
import unnamed.ChapterDownloadState;
import unnamed.Constants;
import unnamed.ImageCache;
import unnamed.ImageLoader;
import unnamed.MessageBus;
import unnamed.ReaderLog;
import unnamed.ShelfEntry;
import unnamed.ShelfType;
import unnamed.TextFormatter;

/**
 * 作品详情中上部基本信息的模型
 */
public class BookIntroductionInfoView extends LinearLayout implements
        View.OnClickListener {
    private Activity activity;
    private BookEntity bookInfo;
    /**
     * Replaced both by setOrderInfo and by bindBook; when it is null, the read button opens the
     * reader directly.
     */
    private ChapterDownloadState orderInfo;
    private Context context;
    //上部分的基本信息
    private TextView authorView;
    private TextView categoryView;
    private TextView statusView;
    private TextView extraView;
    private TextView priceView;
    private TextView descView;
    private TextView expandView;
    private TextView titleView;
    private Button readButton;
    private Button downloadButton;
    private Button contentButton;
    private Button commentButton;
    private ImageView coverView;

    //存储的bookName和 bookId
    private String bookName;
    private String bookId;
    private double price;
    //progressDialog
    private ProgressDialog progressDialog = null;

    BookRecord bookData;
    /**
     * Starts empty and keeps its last value when a later binding has no intro.
     */
    private String descText = "";

    private int pageState = 0;
    //alertDialag

    private FrameLayout coverContainer;

    AlertDialog alertDialog = null;

    /**
     * Read in bindBook for the "isCheckedCover" switch.
     */
    private AppPrefs settings;

    public BookIntroductionInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        settings = new AppPrefs(context);
        initViews();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOrderInfo(ChapterDownloadState orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Carries the book as a ShelfEntry of type ST_BOOKINTRODUCTION under the "ChapterIntent"
     * extra. The intent has no target, so callers must set the class, as openReader does with
     * ReadActivity. NEW_TASK lets it start from a non-Activity Context, and CLEAR_TOP clears any
     * activities above an existing instance of the target.
     */
    private Intent buildChapterIntent(BookEntity book) {
        ShelfEntry chapterIntent = new ShelfEntry();
        chapterIntent.setKey("");
        chapterIntent.setType(ShelfType.ST_BOOKINTRODUCTION);
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        chapterIntent.setEntity(book);
        bundle.putSerializable("ChapterIntent", chapterIntent);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Static accessor for the cover ImageView, for code that holds only a reference to this view.
     */
    public static ImageView getCoverView(BookIntroductionInfoView introductionModel) {
        return introductionModel.coverView;
    }

    private void initViews() {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.book_introduction_info_view, this, true);

        //展开收起描述
        expandView = (TextView) findViewById(R.id.expand_button);
        expandView.setOnClickListener(this);
        //三个按钮
        readButton = (Button) findViewById(R.id.book_introduction_read);
        readButton.setOnClickListener(this);
        downloadButton = (Button) findViewById(R.id.book_introduction_download);
        downloadButton.setOnClickListener(this);
        commentButton = (Button) findViewById(R.id.book_introduction_comment);
        commentButton.setOnClickListener(this);
        //目录按钮初始化
        contentButton = (Button) findViewById(R.id.book_introduction_content);
        contentButton.setOnClickListener(this);
        // Made visible here; the read and download buttons are made visible only in bindBook.
        contentButton.setVisibility(View.VISIBLE);

        descView = (TextView) findViewById(R.id.book_introduction_desc_content);

        //分别是标题；作者；分类；状态；其他；价格
        titleView = (TextView) findViewById(R.id.book_introduction_title);
        authorView = (TextView) findViewById(R.id.book_introduction_info_author);
        categoryView = (TextView) findViewById(R.id.book_introduction_info_category);
        statusView = (TextView) findViewById(R.id.book_introduction_info_status);
        extraView = (TextView) findViewById(R.id.book_introduction_info_extra);
        priceView = (TextView) findViewById(R.id.book_introduction_info_price);
        coverView = (ImageView) findViewById(R.id.book_introduction_cover);
        coverContainer = (FrameLayout) findViewById(R.id.book_introduction_cover_container);
    }

    private void openReader() {
        // Builds the ShelfEntry from bookData, not from bookInfo.
        Intent chapterIntent = buildChapterIntent(bookData.toBookEntity());
        chapterIntent.setClass(context, ReadActivity.class);
        context.startActivity(chapterIntent);
    }

    private void requestOrder() {
        // getContext() is cast to Activity, so this view must sit inside an Activity; the book row
        // comes from bookData.
        new BuyBookInfoTask(((Activity) getContext()), orderInfo,
                bookData.toBookRow(), null, false).execute("");
    }

    private void openDownload() {
        Intent chapterIntent = new Intent(context,
                ChapterDownloadActivity.class);
        chapterIntent.putExtra("bookId", bookId);
        chapterIntent.putExtra("book", bookData.toBookRow());
        context.startActivity(chapterIntent);
    }

    /**
     * Swaps the label and the line limit. When the label reads "收起<<", the text collapses to 4
     * lines and the label becomes "展开>>"; otherwise it expands to 999 lines and the label becomes
     * "收起<<". equals compares contents, so intern() does not change the outcome.
     */
    private void toggleDescription() {
        descView.setText(descText);

        if (expandView.getText().toString().equals("收起<<".intern())) {
            expandView.setText("展开>>".intern());
            descView.setMaxLines(4);
        } else {
            expandView.setText("收起<<".intern());
            descView.setMaxLines(999);
        }
    }

    /**
     * 绑定书籍数据
     *
     * @param bookData  类型BookRecord的一个书籍的实体
     * @param orderInfo 类型ChapterDownloadState的一个对象
     */
    public void bindBook(BookRecord bookData, ChapterDownloadState orderInfo) {
        //对bookData变量赋值
        this.bookData = bookData;

        this.bookId = bookData.getId();
        this.bookName = bookData.getName();
        this.price = bookData.getPrice();
        this.bookInfo = new BookEntity();
        bookInfo.setBookId(bookData.getId());
        bookInfo.setTitle(bookData.getName());
        bookInfo.setAuthor(bookData.getAuthor());
        bookInfo.setCover(bookData.getPenName());
        bookInfo.setDescription(bookData.getImageUrl());
        bookInfo.setProgress(bookData.getFreeChapters());

        // The rating is 0.0 when Constants.defaultLevel equals stateNone; otherwise it is the
        // book's price.
        if (Constants.defaultLevel == Constants.stateNone)
            bookInfo.setRating(0.0);
        else
            bookInfo.setRating(bookData.getPrice());

        //显示描述信息
        if (bookData.getIntro() != null && bookData.getIntro().length() > 0) {
            // Reached only for a non-empty intro; a null or empty intro keeps descText's earlier
            // value, which is shown again.
            descText = bookData.getIntro();
            descText = TextFormatter.formatText(descText);
        }
        descView.setText(descText);
        ReaderLog.logDebug(this, "descTest.length = " + descText.length());
        descView.getLineCount();
        // The toggle is shown on every binding, whatever the length of the description.
        expandView.setVisibility(View.VISIBLE);

        titleView.setText(bookName);
        authorView.setText("作者：" + bookData.getPenName());
        categoryView.setText("分类：" + bookData.getCategoryName());
        // The status label is always "完本", whatever the record holds.
        statusView.setText("状态：" + "完本");

        // A price is shown only when pricing is on and the price is non-zero. For example, 3.0
        // shows "价格：3.0元"; any other case shows "免费阅读".
        if (Constants.defaultLevel != Constants.stateNone && bookData.getPrice() != 0)
            priceView.setText("价格：" + bookData.getPrice() + "元");
        else
            priceView.setText("价格：" + "免费阅读");
        // 判断封面是否显示
        if (settings.getBooleanOr("isCheckedCover", true)) {
            coverContainer.setVisibility(View.VISIBLE);

            // The cover URL is built from the record's image path and id. A bitmap returned at
            // once is shown; a null result leaves the cover as it is, and the callback built on
            // this view is handed to the loader.
            String imageUrl = ApiUrls.getImageUrl(bookData.getImageUrl(),
                    bookData.getId());
            ReaderLog.logDebug(this, bookName + " : " + ImageCache.md5(imageUrl));
            Bitmap bitmap = ImageLoader
                    .loadBitmap(
                            bookData.getId(),
                            context,
                            imageUrl,
                            new BookCoverCallback2(
                                    BookIntroductionInfoView.this));
            if (bitmap != null) {
                coverView.setImageBitmap(bitmap);
            }
        } else {
            coverContainer.setVisibility(View.GONE);
        }

        // Replaces any orderInfo given earlier through setOrderInfo.
        this.orderInfo = orderInfo;

        // Both buttons are shown and the read label is reset on each binding.
        downloadButton.setVisibility(View.VISIBLE);
        readButton.setVisibility(View.VISIBLE);
        readButton.setText("阅读");


        ImageCache.md5(ApiUrls.getImageUrl(
                bookData.getImageUrl(), bookData.getId()));
    }

    /**
     * 点击回调的监听
     */
    @Override
    public void onClick(View v) {
        // The read button, the download button and the expand view are matched by id; the contents
        // and comment buttons are matched by identity.
        if (v.getId() == readButton.getId()) {// 阅读
            // With orderInfo present and the book not free, the reader opens only while its free
            // trial runs; otherwise purchase info is requested. With no orderInfo or a free book,
            // the reader opens directly.
            if (orderInfo != null && orderInfo.isFree == 0) {
                // Example: isFree 0 with shiDu null, or with shiDu.x 0, starts requestOrder;
                // isFree 0 with shiDu.x 3 opens the reader.
                if (orderInfo.shiDu != null && orderInfo.shiDu.x != 0)
                    openReader();
                else
                    requestOrder();
            } else {
                openReader();
            }
        } else if (expandView.getId() == v.getId()) {
            toggleDescription();
        } else if (downloadButton.getId() == v.getId()) {
            openDownload();
        } else if (contentButton == v) {
            Intent contentIntent = new Intent(context,
                    ChapterContentActivity.class);
            contentIntent.putExtra("bookId", bookId);
            contentIntent.putExtra("bookName", bookName);
            contentIntent.putExtra("higherName", bookName);
            context.startActivity(contentIntent);
        } else if (commentButton == v) {
            // Posts a message with code 771 and bookId as its object to MessageBus.
            MessageBus.dispatch(Message.obtain(null, 771, bookId));
        }
    }
}
