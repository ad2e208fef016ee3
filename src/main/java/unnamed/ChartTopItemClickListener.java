/*
 * Click on a chart's large top row: starts a BookDetailTask with that book's id in the section's
 * context, the same action the compact rows perform.
 */
package unnamed;

import android.view.View;

class ChartTopItemClickListener
  implements View.OnClickListener
{
  final BookDetail book;
  final ChartSectionView section;

  ChartTopItemClickListener(ChartSectionView chartSectionView, BookDetail book)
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
