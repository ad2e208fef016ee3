package unnamed;

import android.view.View;

import com.ixneren.reader.ui.TabHomeActivity;

public class TabClickListener implements View.OnClickListener {
  final TabHomeActivity activity;

  public TabClickListener(TabHomeActivity paramTabHomeActivity) {
    this.activity = paramTabHomeActivity;
  }

  public void onClick(View paramView) {
    TabHomeActivity.getViewPager(this.activity).setCurrentItem(((Integer)paramView.getTag()).intValue());
  }
}
