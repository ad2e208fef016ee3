package unnamed;

import com.ixneren.reader.ui.SearchActivity;

public class SearchRefreshCallback implements RefreshCallback {
  final SearchActivity activity;

  public SearchRefreshCallback(SearchActivity paramSearchActivity) {
    this.activity = paramSearchActivity;
  }

  @Override
  public void refresh() {
    new SearchLoadTask(this.activity, null).execute(new String[] { "" });
  }
}
