/*
 * Lists the user's purchased books. onCreate keeps the ListView, makes a ChapterListAdapter2 over
 * this activity, wires a PayedCloseListener to the back button and hands that same listener to a
 * PurchaseLoadTask. The static getters give other code the adapter and the list.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.ixneren.reader.R;

import unnamed.ChapterListAdapter2;
import unnamed.PayedCloseListener;
import unnamed.PurchaseLoadTask;

/**
 * The user's purchased books; a row opens the book's purchased chapters.
 */
public class PayedActivity extends Activity {
    private ChapterListAdapter2 adapter;
    private ListView listView;

    public static ChapterListAdapter2 getAdapter(PayedActivity activity) {
        return activity.adapter;
    }

    public static ListView getListView(PayedActivity activity) {
        return activity.listView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payed_books);
        listView = (ListView) findViewById(R.id.list_view);
        // The adapter is made here but not attached to listView in this method; both are reached
        // through the getters above.
        adapter = new ChapterListAdapter2(this);
        PayedCloseListener close = new PayedCloseListener(this);
        findViewById(R.id.back_button).setOnClickListener(close);
        new PurchaseLoadTask(this, close).execute(new String[] { "" });
    }
}
