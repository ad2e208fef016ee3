/*
 * Click on a compact chart row: starts a BookDetailTask in the section's context with that row's
 * book id as its only argument.
 */
package unnamed;

import android.view.View;

class ChartRowItemClickListener
  implements View.OnClickListener
{
  final BookDetail book;
  final ChartSectionView section;

  ChartRowItemClickListener(ChartSectionView chartSectionView, BookDetail book)
  {
    this.section = chartSectionView;
    this.book = book;
  }

  @Override
  public void onClick(View view)
  {
    BookDetailTask task = new BookDetailTask(this.section.getContext());
    task.execute(new String[] { this.book.getBookId() });
  }
}
