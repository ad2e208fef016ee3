/*
 * Shows a list of recommended books. onCreate loads the layout and keeps the ListView. It wires
 * one MoreBookCloseListener to the close button and starts a MoreBookLoadTask with that same
 * listener. showBooks is the static entry that puts a book list into the view.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.ixneren.reader.R;

import java.util.List;

import unnamed.BookListAdapter;
import unnamed.MoreBookCloseListener;
import unnamed.MoreBookLoadTask;

/**
 * More books after the last chapter: the recommended list; a row opens that book's introduction
 * and closes this screen.
 */
public class MoreBookActivity extends Activity {
    private ListView listView;

    /**
     * Needs onCreate to have run, since listView is only assigned there; each call replaces the
     * adapter.
     */
    public static void showBooks(MoreBookActivity activity, List books) {
        activity.listView.setAdapter(new BookListAdapter(activity, books, true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_books);
        listView = (ListView) findViewById(R.id.more_books_list);
        MoreBookCloseListener close = new MoreBookCloseListener(this);
        findViewById(R.id.more_books_close).setOnClickListener(close);
        new MoreBookLoadTask(this, close).execute(new String[] { "" });
    }
}
