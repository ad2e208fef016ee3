package unnamed;

import com.ixneren.reader.ui.TabHomeActivity;

public class TabRefreshCallback implements RefreshCallback {
  final TabHomeActivity activity;

  public TabRefreshCallback(TabHomeActivity paramTabHomeActivity) {
    this.activity = paramTabHomeActivity;
  }

  @Override
  public void refresh() {
    ((Refreshable)TabHomeActivity.getPages(this.activity).get(TabHomeActivity.getCurrentTab(this.activity))).reload();
  }
}
