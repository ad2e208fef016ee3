/*
 * Switches the home pager to the page whose index is stored as an Integer tag on the clicked view.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.TabHomeActivity;

public class TabClickListener implements View.OnClickListener {
  final TabHomeActivity activity;

  public TabClickListener(TabHomeActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    TabHomeActivity.getViewPager(this.activity).setCurrentItem(((Integer)view.getTag()).intValue());
  }
}
