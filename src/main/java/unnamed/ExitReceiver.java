/*
 * Finishes the exit activity when a registered broadcast arrives. It then unregisters itself from
 * that activity, so it handles a single broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.SystemExitActivity;

public class ExitReceiver extends BroadcastReceiver {
  final SystemExitActivity activity;

  public ExitReceiver(SystemExitActivity activity) {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent) {
    this.activity.finish();
    this.activity.unregisterReceiver(this);
  }
}
