/*
 * Shows a book's comments in a CommentListLayout whose last child is a "更多评论" row. When the device
 * is online, tapping that row starts a LoadCommentsTask for this view and bookId at the current
 * page; when offline it shows a network toast. The paging and list state (page, commentList,
 * cachedComments) is exposed through static accessors that take the view, so code holding the view
 * can advance the page and fill the cache, after which refreshComments redraws the list. setBookId
 * must run before the first tap, or the task receives a null id.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.LoadCommentsTask;
import unnamed.ViewDeviceUtils;

public class BookIntroductionCommentView extends LinearLayout implements
        View.OnClickListener {
    private Context context;
    private ImageView commentIcon;
    private CommentListLayout commentLayout;
    private View moreView;
    private List commentList;
    private List cachedComments = new ArrayList();
    private String bookId;
    private int page = 0;

    public BookIntroductionCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Like setCommentList, it returns the value it stores, so the call can sit inside an
     * expression.
     */
    public static int setPage(BookIntroductionCommentView view, int page) {
        view.page = page;
        return page;
    }

    public static Context getOwnerContext(BookIntroductionCommentView view) {
        return view.context;
    }

    public static List setCommentList(BookIntroductionCommentView view, List commentList) {
        view.commentList = commentList;
        return commentList;
    }

    /**
     * Adds to the page and returns the new value: page 2 with count 3 gives 5.
     */
    public static int addPage(BookIntroductionCommentView view, int count) {
        return view.page += count;
    }

    public static List getCommentList(BookIntroductionCommentView view) {
        return view.commentList;
    }

    public static List getCachedComments(BookIntroductionCommentView view) {
        return view.cachedComments;
    }

    public static int getPage(BookIntroductionCommentView view) {
        return view.page;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.book_introduction_comment_view, this,
                true);
        // The "more" row is added as the last child of the comment list.
        moreView = createMoreView();
        moreView.setOnClickListener(this);
        commentLayout = (CommentListLayout) findViewById(R.id.comment_list_view);
        commentLayout.addView(moreView);
        commentIcon = (ImageView) findViewById(R.id.comment_icon);
        commentList = new ArrayList();
        commentIcon.setOnClickListener(this);
    }

    /**
     * Rebuilds the list from cachedComments. The more row is detached, the list is cleared and
     * refilled, and then the more row is appended again so it stays last.
     */
    public void refreshComments() {
        commentLayout.removeView(moreView);
        commentLayout.removeAllViews();
        int count = commentLayout.getChildCount();
        commentLayout.setComments(cachedComments);
        commentLayout.addItems(count);
        commentLayout.addView(moreView);
    }

    public View createMoreView() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the row can be added to commentLayout in initView and again
        // in refreshComments.
        View vi = layoutInflater.inflate(R.layout.more_item, null);
        TextView label = (TextView) vi.findViewById(R.id.more_label);
        label.setText("更多评论");
        vi.setOnClickListener(this);

        return vi;
    }

    @Override
    public void onClick(View v) {
        if (v == moreView) {
            if (ViewDeviceUtils.isOnline(context)) {
                LoadCommentsTask loadCommentsTask = new LoadCommentsTask(
                        BookIntroductionCommentView.this, bookId);
                // The current page is passed first; page itself is not changed here.
                loadCommentsTask.execute(page, 0);
            } else {
                android.widget.Toast.makeText(context,
                        "没有网络连接、请检查手机网络设置。", 200).show();
            }
        } else if (v == commentIcon) {
            // A tap on the comment icon reads the stored user token and then shows a toast asking
            // the user to log in before commenting.
            AppPrefs settings = new AppPrefs(context);
            settings.getString("userTokenId");
            android.widget.Toast.makeText(context, "请登录17k网站发表评论！",
                    200).show();
        }
    }
}
