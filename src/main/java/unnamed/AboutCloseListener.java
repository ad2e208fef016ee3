package unnamed;

import android.view.View;

import com.ixneren.reader.ui.SystemAboutActivity;

public class AboutCloseListener implements View.OnClickListener {
  final SystemAboutActivity activity;

  public AboutCloseListener(SystemAboutActivity paramSystemAboutActivity) {
    this.activity = paramSystemAboutActivity;
  }

  public void onClick(View paramView) {
    this.activity.finish();
  }
}
