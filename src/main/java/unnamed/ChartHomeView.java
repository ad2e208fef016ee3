package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.TabHomeActivity;

import java.util.Iterator;
import java.util.List;

/**
 * Tab content showing several chart sections; loads once until reload clears the flag.
 */
public class ChartHomeView extends LinearLayout
  implements Refreshable
{
  boolean loaded;
  TabHomeActivity activity;
  private LinearLayout contentLayout;

  public ChartHomeView(TabHomeActivity paramXZBookTabMainActivity)
  {
    super(paramXZBookTabMainActivity);
    // initViews runs before activity is set; it must not use the activity field.
    initViews();
    this.activity = paramXZBookTabMainActivity;
  }

  /**
   * Every call rebuilds all sections; empty lists still add a section root with its layout
   * unbound.
   */
  final void showItems(List paramArrayList) {
    this.contentLayout.removeAllViews();
    Iterator localIterator = paramArrayList.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        return;
      }
      BookList localBookList = (BookList)localIterator.next();
      ChartSectionView localChartSectionView = new ChartSectionView(this.activity);
      localChartSectionView.bindSection(localBookList);
      this.contentLayout.addView(localChartSectionView.getRootView());
    }
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.section_list, this);
    this.contentLayout = ((LinearLayout)findViewById(R.id.content_layout));
  }

  @Override
  public void refresh() {
    // No fetch while loaded is true.
    if (!this.loaded)
    {
      ChartLoadTask localChartLoadTask = new ChartLoadTask(this);
      String[] paramArrayOfString = { "" };
      localChartLoadTask.execute(paramArrayOfString);
    }
  }

  @Override
  public void reload() {
    this.loaded = false;
    refresh();
  }
}
