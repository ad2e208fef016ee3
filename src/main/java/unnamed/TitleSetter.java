package unnamed;

import android.app.Activity;

class TitleSetter
  implements Runnable
{
  final AndroidAppWindow window;
  final Activity activity;
  final String title;

  TitleSetter(AndroidAppWindow window, Activity paramActivity, String paramString)
  {
    this.window = window;
    this.activity = paramActivity;
    this.title = paramString;
  }

  public void run()
  {
    this.activity.setTitle(this.title);
  }
}
