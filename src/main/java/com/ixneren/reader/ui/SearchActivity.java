/*
 * Shows the search start page: hot words in a HotWordView above a ranked list of books. onCreate
 * binds the views and starts SearchLoadTask when the device is online; otherwise it reveals the
 * no-network view, whose refresh callback is wired in bindViews. Loaded results come in through
 * the static showResults wrapper. The other static getters expose the title view, the no-network
 * view and the icon table to outside code.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.HotWordView;
import com.ixneren.reader.ui.view.NoNetwokView;

import java.util.List;

import unnamed.BookDetail;
import unnamed.SearchClickListener;
import unnamed.SearchLoadTask;
import unnamed.SearchRefreshCallback;
import unnamed.SearchResultItemView;
import unnamed.ViewDeviceUtils;

public class SearchActivity extends Activity {
    /**
     * Four drawable ids. getIconIds returns this shared array itself, not a copy.
     */
    private static final int[] iconIds = new int[]{R.drawable.hot_word_icon_1, R.drawable.hot_word_icon_2, R.drawable.hot_word_icon_3, R.drawable.hot_word_icon_4};
    public boolean loaded = false;
    HotWordView hotWordView;
    private LinearLayout resultContainer;
    private TextView titleView;
    private View backButton;
    private NoNetwokView noNetworkView = null;

    public static TextView getTitleView(SearchActivity searchActivity) {
        return searchActivity.titleView;
    }

    public static void showResults(SearchActivity collect, List words, List books) {
        collect.showResults(words, books);
    }

    /**
     * Each element of books must be a BookDetail. Rows are numbered from 1, so three books give
     * rows 1, 2 and 3. Earlier rows are never removed, so a second call appends below the first
     * list.
     */
    private void showResults(List words, List books) {
        hotWordView.setWords(words);
        hotWordView.postInvalidate();
        for (int i = 0; i < books.size(); i++) {
            SearchResultItemView view = new SearchResultItemView(this, this);
            resultContainer.addView(view);
            view.bind((BookDetail) books.get(i), i + 1);
        }
    }

    public static int[] getIconIds() {
        return iconIds;
    }

    public static NoNetwokView getNoNetworkView(SearchActivity searchActivity) {
        return searchActivity.noNetworkView;
    }

    private void bindViews() {
        hotWordView = (HotWordView) findViewById(R.id.hotword_view);
        resultContainer = (LinearLayout) findViewById(R.id.search_initial_result_dynamic_container);
        titleView = (TextView) findViewById(R.id.search_initial_result_header_title_bar);
        backButton = findViewById(R.id.search_initial_result_header_back_button);
        // The back button and the no-network refresh both get helpers built with this activity.
        backButton.setOnClickListener(new SearchClickListener(this));
        noNetworkView = (NoNetwokView) findViewById(R.id.nonetwork);
        noNetworkView.setListener(new SearchRefreshCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_initial_result);
        bindViews();
        // 异步加载
        if (ViewDeviceUtils.isOnline(getApplicationContext())) {
            new SearchLoadTask(this, null).execute("");
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
        }

    }
}
