package unnamed;

import android.view.View;

import com.ixneren.reader.ui.SystemHelpActivity;

public class HelpCloseListener implements View.OnClickListener {
  final SystemHelpActivity activity;

  public HelpCloseListener(SystemHelpActivity paramSystemHelpActivity) {
    this.activity = paramSystemHelpActivity;
  }

  public void onClick(View paramView) {
    this.activity.finish();
  }
}
