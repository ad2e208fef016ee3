package unnamed;

import android.view.View;

/**
 * Opens a compact chart row's book by its id.
 */
class ChartRowItemClickListener
  implements View.OnClickListener
{
  final BookDetail book;
  final ChartSectionView section;

  ChartRowItemClickListener(ChartSectionView paramChartSectionView, BookDetail paramBook)
  {
    this.section = paramChartSectionView;
    this.book = paramBook;
  }

  @Override
  public void onClick(View paramView)
  {
    BookDetailTask localTask = new BookDetailTask(this.section.getContext());
    String[] arrayOfString = { this.book.getBookId() };
    localTask.execute(arrayOfString);
  }
}
