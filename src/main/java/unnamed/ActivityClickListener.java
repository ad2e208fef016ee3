/*
 * Closes the given AliChargeStep1Activity by calling finish on it whenever the view it is attached
 * to is clicked.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.AliChargeStep1Activity;

public class ActivityClickListener
  implements View.OnClickListener
{
  final AliChargeStep1Activity activity;

  public ActivityClickListener(AliChargeStep1Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
