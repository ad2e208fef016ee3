package unnamed;

import android.view.View;

/**
 * Opens the list for one category, fetching its first page before starting the screen.
 */
class CategoryItemClickListener
  implements View.OnClickListener
{
  final TextPair book;
  final CategorySectionView section;

  CategoryItemClickListener(CategorySectionView paramCategorySectionView, TextPair paramAnothertTextPair)
  {
    this.section = paramCategorySectionView;
    this.book = paramAnothertTextPair;
  }

  @Override
  public void onClick(View paramView)
  {
    // The actual fetch and the navigation happen in CategoryListCallback.
    PagedLoadTask localTask = new PagedLoadTask(this.section.getContext(), new CategoryListCallback(this));
    String[] arrayOfString = { "" };
    localTask.execute(arrayOfString);
  }
}
