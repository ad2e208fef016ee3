/*
 * Click on one category cell: runs a PagedLoadTask whose CategoryListCallback fetches books for
 * that category and then opens the category list screen with them.
 */
package unnamed;

import android.view.View;

class CategoryItemClickListener
  implements View.OnClickListener
{
  final TextPair book;
  final CategorySectionView section;

  CategoryItemClickListener(CategorySectionView categorySectionView, TextPair pair)
  {
    this.section = categorySectionView;
    this.book = pair;
  }

  @Override
  public void onClick(View view)
  {
    PagedLoadTask task = new PagedLoadTask(this.section.getContext(), new CategoryListCallback(this));
    task.execute(new String[] { "" });
  }
}
