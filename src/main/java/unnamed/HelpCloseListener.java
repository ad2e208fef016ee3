/*
 * Closes the help screen by finishing its activity when the view this listener is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.SystemHelpActivity;

public class HelpCloseListener implements View.OnClickListener {
  final SystemHelpActivity activity;

  public HelpCloseListener(SystemHelpActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    this.activity.finish();
  }
}
