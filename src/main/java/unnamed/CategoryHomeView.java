/*
 * Category tab page: refresh starts a CategoryLoadTask only while loaded is false, and that task
 * sets loaded and calls showCategories with the fetched groups. Repeated refreshes therefore do
 * nothing until reload clears the flag. showCategories rebuilds the content column with one
 * CategorySectionView per non-empty group.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.TabHomeActivity;

import java.util.List;

public class CategoryHomeView extends LinearLayout
  implements Refreshable
{
  boolean loaded;
  TabHomeActivity activity;
  private LinearLayout contentLayout;

  public CategoryHomeView(TabHomeActivity activity)
  {
    super(activity);
    this.activity = activity;
    initViews();
  }

  final void showCategories(List groups)
  {
    // Clearing first makes repeated calls replace the sections rather than append to them.
    this.contentLayout.removeAllViews();
    for (int i = 0; ; i++)
    {
      if (i >= groups.size())
        return;
      BookGroup bookGroup = (BookGroup)groups.get(i);
      if (bookGroup.items.isEmpty())
        continue;
      // The background offset uses i, which also counts skipped empty groups: with group 1 empty,
      // groups 0 and 2 get offsets 0 and 2.
      CategorySectionView categorySectionView = new CategorySectionView(this.activity);
      // Section title backgrounds cycle through three drawables
      categorySectionView.bindSection(bookGroup, R.drawable.category_title_bg1 + i % 3);
      this.contentLayout.addView(categorySectionView.getRootView());
    }
  }

  private void initViews()
  {
    LayoutInflater.from(getContext()).inflate(R.layout.section_list, this);

    this.contentLayout = ((LinearLayout)findViewById(R.id.content_layout));
  }

  @Override
  public void refresh() {
    if (!this.loaded)
    {
      CategoryLoadTask categoryLoadTask = new CategoryLoadTask(this);
      categoryLoadTask.execute(new String[] { "" });
    }
  }

  @Override
  public void reload() {
    this.loaded = false;
    refresh();
  }
}
