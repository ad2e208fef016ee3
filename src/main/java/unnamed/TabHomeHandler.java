/*
 * Handles messages for the home screen. A message whose what is 101 reloads the current tab's
 * page. Other codes are ignored, and any exception from the reload is swallowed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixneren.reader.ui.TabHomeActivity;

public class TabHomeHandler extends Handler {
  final TabHomeActivity activity;

  public TabHomeHandler(TabHomeActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message message) {
    if (message.what == 101) {
      try {
        ((Refreshable)TabHomeActivity.getPages(this.activity).get(TabHomeActivity.getCurrentTab(this.activity))).reload();
        return;
      } catch (Exception exception) {
        return;
      }
    }
  }
}
