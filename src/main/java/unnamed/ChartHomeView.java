/*
 * Chart tab page: refresh starts a ChartLoadTask only while loaded is false, the task calls
 * showItems with the fetched lists, and reload clears the flag to force a new fetch. showItems
 * replaces the content with one ChartSectionView per list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.TabHomeActivity;

import java.util.Iterator;
import java.util.List;

public class ChartHomeView extends LinearLayout
  implements Refreshable
{
  boolean loaded;
  TabHomeActivity activity;
  private LinearLayout contentLayout;

  public ChartHomeView(TabHomeActivity activity)
  {
    super(activity);
    // initViews runs before activity is assigned, so it must not read activity; it uses getContext
    // instead.
    initViews();
    this.activity = activity;
  }

  final void showItems(List lists) {
    this.contentLayout.removeAllViews();
    Iterator iterator = lists.iterator();
    while (true)
    {
      if (!iterator.hasNext())
      {
        return;
      }
      BookList bookList = (BookList)iterator.next();
      ChartSectionView chartSectionView = new ChartSectionView(this.activity);
      chartSectionView.bindSection(bookList);
      this.contentLayout.addView(chartSectionView.getRootView());
    }
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.section_list, this);
    this.contentLayout = ((LinearLayout)findViewById(R.id.content_layout));
  }

  @Override
  public void refresh() {
    if (!this.loaded)
    {
      ChartLoadTask chartLoadTask = new ChartLoadTask(this);
      chartLoadTask.execute(new String[] { "" });
    }
  }

  @Override
  public void reload() {
    this.loaded = false;
    refresh();
  }
}
