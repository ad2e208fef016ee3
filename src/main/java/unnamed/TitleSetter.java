/*
 * Runnable posted to the UI thread that sets the given activity's title; the window reference is
 * only stored.
 */
package unnamed;

import android.app.Activity;

class TitleSetter
  implements Runnable
{
  final AndroidAppWindow window;
  final Activity activity;
  final String title;

  TitleSetter(AndroidAppWindow window, Activity activity, String title)
  {
    this.window = window;
    this.activity = activity;
    this.title = title;
  }

  public void run()
  {
    this.activity.setTitle(this.title);
  }
}
