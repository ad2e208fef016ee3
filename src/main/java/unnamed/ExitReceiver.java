package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.SystemExitActivity;

public class ExitReceiver extends BroadcastReceiver {
  final SystemExitActivity activity;

  public ExitReceiver(SystemExitActivity paramSystemExitActivity) {
    this.activity = paramSystemExitActivity;
  }

  public void onReceive(Context paramContext, Intent paramIntent) {
    this.activity.finish();
    this.activity.unregisterReceiver(this);
  }
}
