/*
 * One row of an author's book list. It inflates auther_book_item into itself, and its title, its
 * description and the whole row each open BookIntroductionActivity for the held book. bindData
 * fills the title and puts the book's score in the description view.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookIntroductionActivity;

import unnamed.BookEntity;

public class AutherBookItem extends RelativeLayout implements View.OnClickListener {
    private BookEntity bookInfo;
    private TextView titleView;
    private TextView descView;
    private Context context;
    private View rootView;

    public AutherBookItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.auther_book_item, this, true);
        titleView = (TextView) findViewById(R.id.auther_book_title);
        titleView.setOnClickListener(this);
        descView = (TextView) findViewById(R.id.auther_book_desc);
        descView.setOnClickListener(this);
        rootView.setOnClickListener(this);
        // Built from a layout, the row has no book yet and shows nothing.
        if (bookInfo != null)
            bindData();
    }

    private void bindData() {
        titleView.setText(bookInfo.getTitle());
        // The second line shows the score string, not a description.
        descView.setText(bookInfo.getScore());
    }

    @Override
    public void onClick(View view) {
        Intent introIntent = new Intent(context,
                BookIntroductionActivity.class);
        // The receiving screen gets the book id and the fixed label "作品集" under "higherName".
        introIntent.putExtra("bookId", bookInfo.getBookId());
        introIntent.putExtra("higherName", "作品集");
        context.startActivity(introIntent);
    }
}
