/*
 * Data source and completion handler for a PagedLoadTask started from a category cell. loadBooks
 * queries BookRepository using the pair's label as the category id. onBooksLoaded opens
 * CategoryListActivity with that label, the pair's value as title, and the loaded books wrapped in
 * a ResultHolder.
 */
package unnamed;

import android.content.Intent;

import com.ixneren.reader.ui.CategoryListActivity;

import java.util.List;

class CategoryListCallback
  implements BookListSource
{
  final CategoryItemClickListener listener;

  CategoryListCallback(CategoryItemClickListener categoryItemClickListener)
  {
    this.listener = categoryItemClickListener;
  }

  @Override
  public List loadBooks(int page, int pageSize)
    throws ApiException
  {
    String categoryId = this.listener.book.getLabel();
    return new BookRepository(this.listener.section.getContext()).getClassificationBooks(categoryId, page, pageSize);
  }

  /**
   * The loaded flag is not read here; the activity opens with whatever books arrived, and hasMore
   * is passed through in the holder.
   */
  @Override
  public void onBooksLoaded(boolean loaded, List books, boolean hasMore)
  {
    Intent intent = new Intent(this.listener.section.getContext(), CategoryListActivity.class);
    intent.putExtra("category_id", this.listener.book.getLabel());
    intent.putExtra("category_title", this.listener.book.getValue());

    ResultHolder result = new ResultHolder();
    result.hasMore = hasMore;
    result.items.addAll(books);
    intent.putExtra("book_data", result);

    this.listener.section.getContext().startActivity(intent);
  }
}
