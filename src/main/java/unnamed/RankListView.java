/*
 * Rank tab page: a ListView fed by RankListAdapter from the books field, with refresh starting a
 * RankLoadTask only while loaded is false and reload clearing that flag. The task calls showBooks,
 * which replaces the list contents in place and notifies the adapter. The empty view shows while
 * books is empty.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.TabHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class RankListView extends LinearLayout
  implements Refreshable
{
  boolean loaded;
  List books = new ArrayList();
  RankListAdapter adapter;
  TabHomeActivity activity;
  private ListView listView;

  public RankListView(TabHomeActivity activity)
  {
    super(activity);
    initViews();
    this.activity = activity;
  }

  final void showBooks(List books) {
    // The list object is kept and refilled because the adapter reads this same field.
    this.books.clear();
    this.books.addAll(books);
    this.adapter.notifyDataSetChanged();
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.rank_list, this);
    this.listView = ((ListView)findViewById(R.id.list_view));

    this.adapter = new RankListAdapter(this);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new RankItemClickListener(this));
    this.listView.setEmptyView(findViewById(R.id.empty_view));

    this.adapter.notifyDataSetChanged();
  }

  @Override
  public void refresh() {
    if (!this.loaded)
    {
      RankLoadTask rankLoadTask = new RankLoadTask(this);
      rankLoadTask.execute(new String[] { "" });
    }
  }

  @Override
  public void reload() {
    this.loaded = false;
    refresh();
  }
}
