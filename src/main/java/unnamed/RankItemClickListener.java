/*
 * List item click on the rank page: looks up the clicked book by position through the view's
 * adapter and starts a BookDetailTask with its id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class RankItemClickListener
  implements AdapterView.OnItemClickListener
{
  final RankListView view;

  RankItemClickListener(RankListView rankListView)
  {
    this.view = rankListView;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    BookDetailTask task = new BookDetailTask(this.view.getContext());
    task.execute(new String[] { this.view.adapter.getBook(position).getBookId() });
  }
}
