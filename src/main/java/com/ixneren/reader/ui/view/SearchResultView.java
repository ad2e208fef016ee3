/*
 * List of search results with a "more" row underneath. Each constructor creates a repository and
 * the results list, then init inflates result_listview into this view, adds the footer and calls
 * updateView with books. updateView copies books into results, sets totalCount to their number,
 * and gives the same list to a new SearchResultAdapter. The static accessors let other classes,
 * such as the footer's SearchMoreListener, read these fields and replace the adapter and the
 * total.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixneren.reader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookRepository;
import unnamed.ReaderLog;
import unnamed.SearchMoreListener;
import unnamed.SearchResultAdapter;

public class SearchResultView extends LinearLayout {

	private Context context;
	/**
	 * Set by updateView to the size of the first list; setTotalCount can change it later.
	 */
	private int totalCount = 0;
	/**
	 * A separate copy of the books; the adapter gets the books list itself, not this copy.
	 */
	private List results;
	/**
	 * Fixed at 20 here and read through getPageSize.
	 */
	private int pageSize = 20;
	private List books;
	private String keyword;
	private ListView listView;
	private SearchResultAdapter adapter;
	private LinearLayout root;
	private BookRepository dataManager;
	/**
	 * This field initializer runs before the constructor body, so the listener exists when init
	 * attaches it to the footer.
	 */
	private android.view.View.OnClickListener clickListener = new SearchMoreListener(this);
	private View footerView;

	public SearchResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.dataManager = new BookRepository(context);
		// Built from a layout, the view starts with no books.
		this.books = new ArrayList();
		// Must exist before init, because updateView fills it.
		results = new ArrayList();
		init();
	}

	@SuppressWarnings("unchecked")
	public SearchResultView(Context context, List books, String keyword) {
		super(context);
		this.context = context;
		// Stored as given and passed unchanged to the adapter.
		this.books = books;
		this.keyword = keyword;
		this.dataManager = new BookRepository(context);
		results = new ArrayList();
		init();
	}

	/**
	 * Returns the value it set, like an assignment expression.
	 */
	public static int setTotalCount(SearchResultView view, int totalCount) {
		view.totalCount = totalCount;
		return totalCount;
	}

	public static List getResults(SearchResultView view) {
		return view.results;
	}

	public static SearchResultAdapter setAdapter(SearchResultView view, SearchResultAdapter adapter) {
		view.adapter = adapter;
		return adapter;
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a non-null root, inflate attaches the layout and returns that root, so root is this
		// view.
		root = (LinearLayout) inflater.inflate(R.layout.result_listview, this);
		listView = (ListView) root.findViewById(R.id.search_list_view);
		// The "more" row under the results loads the next page.
		footerView = inflater.inflate(R.layout.more_item, null);
		footerView.setOnClickListener(clickListener);
		// The footer is added before updateView sets the adapter, which ListView requires on older
		// Android releases.
		listView.addFooterView(footerView);
		updateView(books);
	}

	@SuppressWarnings("unchecked")
	private void updateView(List allBooks) {
		// For example, 20 books give totalCount 20 and 20 entries in results.
		this.totalCount = allBooks.size();
		results.clear();
		results.addAll(allBooks);
		// Logs books.size(), which equals allBooks.size() when called from init.
		ReaderLog.logDebug(context, "updateView allBooks.size() = " + books.size());
		adapter = new SearchResultAdapter(context, allBooks, keyword);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public static Context getViewContext(SearchResultView view) {
		return view.context;
	}

	public static String getKeyword(SearchResultView view) {
		return view.keyword;
	}

	public static int getPageSize(SearchResultView view) {
		return view.pageSize;
	}

	public static View getFooterView(SearchResultView view) {
		return view.footerView;
	}

	public static ListView getListView(SearchResultView view) {
		return view.listView;
	}

	public static SearchResultAdapter getAdapter(SearchResultView view) {
		return view.adapter;
	}

	public static int getTotalCount(SearchResultView view) {
		return view.totalCount;
	}

	public static BookRepository getDataManager(SearchResultView view) {
		return view.dataManager;
	}
	
}
