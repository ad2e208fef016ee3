/*
 * Base screen for a titled book list that loads more pages; subclasses supply only the title.
 * initViews wires the list, adapter, empty view and load-more footer. It then shows books passed
 * in "book_data", or with none it starts PagedLoadTask when online and shows the no-network view
 * when offline. Each page arrives through onBooksLoaded, which merges it into bookList, matches
 * the footer to hasMore and scrolls to the first new row.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.view.CommonLoadMoreView;
import com.ixneren.reader.ui.view.NoNetwokView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookListSource;
import unnamed.CommonBookListAdapter;
import unnamed.CommonBookListCloseListener;
import unnamed.CommonBookListItemClickListener;
import unnamed.CommonBookListRefreshListener;
import unnamed.PagedLoadTask;
import unnamed.ResultHolder;
import unnamed.ViewDeviceUtils;

public abstract class CommonBookListActivity extends Activity implements BookListSource {
   private ListView listView;
   private CommonLoadMoreView loadMoreView;
   /**
    * Books from all pages so far; other classes reach it through getBookList.
    */
   private List bookList;
   private CommonBookListAdapter adapter;
   private NoNetwokView noNetworkView;

   public static ListView getListView(CommonBookListActivity activity) {
      return activity.listView;
   }

   public static List getBookList(CommonBookListActivity activity) {
      return activity.bookList;
   }

   public static CommonLoadMoreView getLoadMoreView(CommonBookListActivity activity) {
      return activity.loadMoreView;
   }

   public static CommonBookListAdapter getAdapter(CommonBookListActivity activity) {
      return activity.adapter;
   }

   public static View getEmptyView(CommonBookListActivity activity) {
      return activity.listView.getEmptyView();
   }

   public static NoNetwokView getNoNetworkView(CommonBookListActivity activity) {
      return activity.noNetworkView;
   }

   public CommonBookListActivity() {
      super();
      this.bookList = new ArrayList();
      // Stays null until initViews looks the view up.
      this.noNetworkView = null;
   }

   private void initViews() {
      this.findViewById(R.id.back_button).setOnClickListener(new CommonBookListCloseListener(this));
      ((TextView)this.findViewById(R.id.title_text)).setText(this.getTitleText());
      this.listView = (ListView)this.findViewById(R.id.list_view);
      this.adapter = new CommonBookListAdapter(this, null);
      this.listView.setAdapter(this.adapter);
      this.listView.setOnItemClickListener(new CommonBookListItemClickListener(this));
      this.listView.setEmptyView(this.findViewById(R.id.empty_view));
      this.adapter.notifyDataSetChanged();
      this.loadMoreView = new CommonLoadMoreView(this);
      // A ResultHolder from the caller is shown directly and skips the first network load.
      ResultHolder bookData = (ResultHolder)this.getIntent().getSerializableExtra("book_data");
      this.noNetworkView = (NoNetwokView)this.findViewById(R.id.no_network_view);
      this.noNetworkView.setListener(new CommonBookListRefreshListener(this));
      if(bookData == null) {
         if(ViewDeviceUtils.isOnline(this.getApplicationContext())) {
            this.noNetworkView.setVisibility(View.GONE);
            // The activity is both the task's context and its BookListSource callback.
            new PagedLoadTask(this, this).execute(new String[]{""});
         }
         else {
            this.noNetworkView.setVisibility(View.VISIBLE);
         }
      }
      else {
         this.onBooksLoaded(true, bookData.items, bookData.hasMore);
      }
   }

   @Override
   public void onBooksLoaded(boolean success, List list, boolean hasMore) {
      // A failed load leaves the list and footer unchanged.
      if(success) {
         // Removing equal entries first lets a reloaded page replace rows instead of doubling
         // them. With 20 books, no header and 10 new ones, selection is 20 and the list holds 30.
         // If 5 of those 10 are already present, selection is 15 and the list holds 25.
         this.bookList.removeAll(list);
         int selection = this.bookList.size() + this.listView.getHeaderViewsCount();
         this.bookList.addAll(list);
         if(hasMore) {
            // The footer is added at most once and starts with its loading state hidden.
            if(this.listView.getFooterViewsCount() <= 0) {
               this.listView.addFooterView(this.loadMoreView);
               this.loadMoreView.hideLoading();
            }
         }
         else if(this.listView.getFooterViewsCount() > 0) {
            this.listView.removeFooterView(this.loadMoreView);
         }

         // Setting the adapter again makes the list show the changed footer. setSelection then
         // moves to the first new row instead of leaving the list at the top.
         this.listView.setAdapter(this.adapter);
         this.listView.setSelection(selection);
         this.adapter.notifyDataSetChanged();
      }
   }

   /**
    * Called during onCreate, so it must not depend on state set later.
    */
   protected abstract String getTitleText();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.common_book_list);
      this.initViews();
   }
}
