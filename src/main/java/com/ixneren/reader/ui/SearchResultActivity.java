/*
 * Runs keyword searches. The search bar and the hot-word view both report a keyword through
 * onSearch, which writes it into the bar, stores it and starts SearchResultTask when the device is
 * online. A key_word intent extra triggers the first search from onCreate once the views are
 * bound. Static getters hand the BookRepository and the flip layout to outside code. The back
 * button and the Back key both finish the activity.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.SearchBarView;
import com.ixneren.reader.ui.view.SearchFliplayout;
import com.ixneren.reader.ui.view.SearchHotwordView;

import unnamed.BookRepository;
import unnamed.SearchListener;
import unnamed.SearchResultTask;
import unnamed.ViewDeviceUtils;

public class SearchResultActivity extends Activity implements View.OnClickListener,
        SearchListener {

    private SearchBarView searchBar;

    private SearchFliplayout flipLayout;

    private BookRepository dataLoader;

    private View backButton;

    private String keyWord = "";

    public static BookRepository getDataLoader(SearchResultActivity searchResultActivity) {
        return searchResultActivity.dataLoader;
    }

    public static SearchFliplayout getFlipLayout(SearchResultActivity searchResultActivity) {
        return searchResultActivity.flipLayout;
    }

    private void bindViews() {
        flipLayout = (SearchFliplayout) findViewById(R.id.search_result_fliplayout);
        searchBar = (SearchBarView) findViewById(R.id.search_bar_view);
        // The activity is the SearchListener for both views, so a tapped hot word and a typed
        // search take the same path.
        searchBar.setListener(this);
        ((SearchHotwordView) findViewById(R.id.search_hotwords)).setListener(this);
        backButton = findViewById(R.id.cancel_btn);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onSearch(String key) {
        // The bar is updated first, so a keyword picked from the hot words also appears in the
        // search box.
        searchBar.setKeyword(key);
        keyWord = key;
        String[] params = {key};
        //判断网络连接
        if (ViewDeviceUtils.isOnline(this)) {
            //异步加载
            new SearchResultTask(this, null).execute(params);
        } else {
            Toast.makeText(this, "没有网络连接、请检查手机网络设置。", 300).show();
        }
    }

    public boolean isNetworkAvailable() {
        return ViewDeviceUtils.isOnline(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result);
        dataLoader = new BookRepository(this);
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
        }
        // bindViews must run before onSearch, because onSearch writes to searchBar.
        bindViews();
        String key = getIntent().getStringExtra("key_word");
        // A missing or whitespace-only extra starts no search; for example, "  " trims to length
        // 0.
        if (key != null && key.trim().length() > 0)
            onSearch(key);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here and always finishes, so it never reaches the superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
