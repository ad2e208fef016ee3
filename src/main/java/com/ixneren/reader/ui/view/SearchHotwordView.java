/*
 * Shows hot search words in a three-column grid. The constructor inflates hotwords_layout and
 * starts a HotwordLoadTask at once. showLoading, showHotwords and showLoadFailed each append a
 * view to container without removing earlier ones. Grid clicks go to HotwordItemClickListener, and
 * onClick passes a view's tag to the SearchListener.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.List;

import unnamed.BookRepository;
import unnamed.HotwordItemClickListener;
import unnamed.HotwordLoadTask;
import unnamed.ReaderLog;
import unnamed.SearchListener;
import unnamed.ViewUtils;

public class SearchHotwordView extends LinearLayout implements View.OnClickListener {

	private BookRepository dataManager;
	private SearchListener listener;
	private Context context;
	private LinearLayout container;
	private GridView gridView;

	public SearchHotwordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public static BookRepository getDataManager(SearchHotwordView view) {
		return view.dataManager;
	}

	public static SearchListener getListener(SearchHotwordView view) {
		return view.listener;
	}

	public void setListener(SearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows that the hot words could not be loaded.
	 */
	public void showLoadFailed() {
		// Appends a message after whatever container already holds.
		TextView failed = new TextView(context);
		failed.setText("热词加载失败");
		container.addView(failed);
	}

	private void init() {
		// Created before loadHotwords, so it exists by the time the task starts.
		dataManager = new BookRepository(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.hotwords_layout, this, true);
		container = (LinearLayout) findViewById(R.id.container);
		// Loading starts in the constructor, before setListener can be called, so listener may
		// still be null while the task runs.
		loadHotwords();
	}

	private void loadHotwords() {
		HotwordLoadTask task = new HotwordLoadTask(this, null);
		task.execute("获取热点词");
	}

	public void showLoading() {
		View loadView = ViewUtils.inflateLayout(context);
		container.addView(loadView);
	}

	@SuppressWarnings("unchecked")
	public void showHotwords(List hotwordList) {
		// Each call builds a new grid; calling it twice shows two grids.
		gridView = new GridView(context);
		gridView.setFocusable(false);
		gridView.setFocusableInTouchMode(true);
		gridView.setNumColumns(3);
		gridView.setBackgroundColor(Color.TRANSPARENT);
		// With only a resource id, ArrayAdapter needs hotword_layout to be a TextView; each cell
		// shows the word's toString.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.hotword_layout, hotwordList);
		gridView.setAdapter(adapter);
		// The listener gets the same list as the adapter.
		gridView.setOnItemClickListener(new HotwordItemClickListener(this,hotwordList));
		container.addView(gridView);
	}

	@Override
	public void onClick(View v) {
		// Requires a non-null tag on the clicked view and a listener that has been set.
		listener.onSearch(v.getTag().toString());
		ReaderLog.logDebug(context, "you click hostword is [" + v.getTag().toString() + "]");
	}

}
