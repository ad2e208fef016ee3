package unnamed;

import android.view.View;

import com.ixneren.reader.ui.TabHomeActivity;

public class TabRefreshCallback implements RefreshCallback {
  final TabHomeActivity activity;

  public TabRefreshCallback(TabHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void refresh() {
    // Pages with no parent are not in the pager and are left alone until instantiateItem refreshes
    // them.
    Object current = TabHomeActivity.getPages(this.activity).get(TabHomeActivity.getCurrentTab(this.activity));
    ((Refreshable)current).reload();
    // The other pages the pager holds load too where they have not (they failed while offline).
    for (Object page : TabHomeActivity.getPages(this.activity))
      if (page != current && ((View)page).getParent() != null)
        ((Refreshable)page).refresh();
  }
}
