package unnamed;

import android.content.Intent;

import com.ixneren.reader.ui.CategoryListActivity;

import java.util.List;

/**
 * Pages of books for the clicked category, keyed by the pair's label.
 */
class CategoryListCallback
  implements BookListSource
{
  final CategoryItemClickListener listener;

  CategoryListCallback(CategoryItemClickListener paramCategoryItemClickListener)
  {
    this.listener = paramCategoryItemClickListener;
  }

  /**
   * Arguments are passed through unchanged to getClassificationBooks; the label is the category
   * id.
   */
  @Override
  public List loadBooks(int paramInt1, int paramInt2)
    throws ApiException
  {
    String str = this.listener.book.getLabel();
    return new BookRepository(this.listener.section.getContext()).getClassificationBooks(str, paramInt1, paramInt2);
  }

  @Override
  public void onBooksLoaded(boolean paramBoolean1, List paramArrayList, boolean paramBoolean2)
  {
    Intent localIntent = new Intent(this.listener.section.getContext(), CategoryListActivity.class);
    localIntent.putExtra("category_id", this.listener.book.getLabel());
    localIntent.putExtra("category_title", this.listener.book.getValue());

    ResultHolder localXZFacadeResultWrapper = new ResultHolder();
    localXZFacadeResultWrapper.hasMore = paramBoolean2;
    // The items must be serializable or parcelable for putExtra to carry them.
    localXZFacadeResultWrapper.items.addAll(paramArrayList);
    localIntent.putExtra("book_data", localXZFacadeResultWrapper);

    this.listener.section.getContext().startActivity(localIntent);
  }
}
