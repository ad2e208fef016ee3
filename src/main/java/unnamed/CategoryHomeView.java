package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.TabHomeActivity;

import java.util.List;

/**
 * Tab content that lists category groups as titled grids, loading them once until reload clears
 * the flag.
 */
public class CategoryHomeView extends LinearLayout
  implements Refreshable
{
  boolean loaded;
  TabHomeActivity activity;
  private LinearLayout contentLayout;

  public CategoryHomeView(TabHomeActivity paramXZBookTabMainActivity)
  {
    super(paramXZBookTabMainActivity);
    this.activity = paramXZBookTabMainActivity;
    initViews();
  }

  /**
   * Groups with no items are skipped, but the index still advances, so the background choice
   * follows list position, not shown position.
   */
  final void showCategories(List paramArrayList)
  {
    this.contentLayout.removeAllViews();
    for (int i = 0; ; i++)
    {
      if (i >= paramArrayList.size())
        return;
      BookGroup localBookGroup = (BookGroup)paramArrayList.get(i);
      if (localBookGroup.items.isEmpty())
        continue;
      CategorySectionView localCategorySectionView = new CategorySectionView(this.activity);
      // Section title backgrounds cycle through three drawables
      localCategorySectionView.bindSection(localBookGroup, R.drawable.category_title_bg1 + i % 3);
      this.contentLayout.addView(localCategorySectionView.getRootView());
    }
  }

  private void initViews()
  {
    LayoutInflater.from(getContext()).inflate(R.layout.section_list, this);

    this.contentLayout = ((LinearLayout)findViewById(R.id.content_layout));
  }

  @Override
  public void refresh() {
    // Does nothing while loaded is true; reload is the way to force a fetch.
    if (!this.loaded)
    {
      CategoryLoadTask localCategoryLoadTask = new CategoryLoadTask(this);
      String[] paramArrayOfString = { "" };
      localCategoryLoadTask.execute(paramArrayOfString);
    }
  }

  @Override
  public void reload() {
    this.loaded = false;
    refresh();
  }
}
