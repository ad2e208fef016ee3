package unnamed;

import android.view.View;

/**
 * Opens the chart's top book by its id.
 */
class ChartTopItemClickListener
  implements View.OnClickListener
{
  final BookDetail book;
  final ChartSectionView section;

  ChartTopItemClickListener(ChartSectionView paramChartSectionView, BookDetail paramBook)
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
