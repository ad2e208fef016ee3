package unnamed;

import android.view.View;

import com.ixneren.reader.ui.AliChargeStep1Activity;

public class ActivityClickListener
  implements View.OnClickListener
{
  final AliChargeStep1Activity activity;

  public ActivityClickListener(AliChargeStep1Activity paramAliChargeStep1Activity)
  {
    this.activity = paramAliChargeStep1Activity;
  }

  @Override
  public void onClick(View paramView)
  {
    // Any click closes the given activity.
    this.activity.finish();
  }
}
