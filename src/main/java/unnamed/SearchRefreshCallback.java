/*
 * Reloads the search screen's data on each refresh request by running a new SearchLoadTask. The
 * null argument only selects the public constructor.
 */
package unnamed;

import com.ixneren.reader.ui.SearchActivity;

public class SearchRefreshCallback implements RefreshCallback {
  final SearchActivity activity;

  public SearchRefreshCallback(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void refresh() {
    new SearchLoadTask(this.activity, null).execute(new String[] { "" });
  }
}
