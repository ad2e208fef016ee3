package unnamed;

import com.ixneren.reader.ui.TabHomeActivity;

public class TabRefreshCallback implements RefreshCallback {
  final TabHomeActivity activity;

  public TabRefreshCallback(TabHomeActivity paramTabHomeActivity) {
    this.activity = paramTabHomeActivity;
  }

  @Override
  public void refresh() {
    ((TabPage)TabHomeActivity.getPages(this.activity).get(TabHomeActivity.getCurrentIndex(this.activity))).refresh();
  }
}
