/*
 * Closes the about screen by finishing its activity when the view this listener is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.SystemAboutActivity;

public class AboutCloseListener implements View.OnClickListener {
  final SystemAboutActivity activity;

  public AboutCloseListener(SystemAboutActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    this.activity.finish();
  }
}
