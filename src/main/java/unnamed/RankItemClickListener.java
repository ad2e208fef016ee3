package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped ranking book by its id.
 */
class RankItemClickListener
  implements AdapterView.OnItemClickListener
{
  final RankListView view;

  RankItemClickListener(RankListView paramRankListView)
  {
    this.view = paramRankListView;
  }

  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    BookDetailTask localTask = new BookDetailTask(this.view.getContext());
    // The position indexes the adapter's list directly, so a header added to the list view would
    // shift it.
    String[] arrayOfString = { this.view.adapter.getBook(paramInt).getBookId() };
    localTask.execute(arrayOfString);
  }
}
