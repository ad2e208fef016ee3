/*
 * Reacts to the broadcast for a Dianxin order SMS: it closes the progress dialog, reports the
 * result code as a toast, then unregisters the receiver the activity holds in deliveredReceiver
 * and clears that field.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixneren.reader.ui.SMSDianxinChargeActivity;

/**
 * Dianxin order result receiver encapsulation.
 */
public class DianxinOrderResultReceiver extends BroadcastReceiver {
    final SMSDianxinChargeActivity activity;
    final ProgressDialog dialog;

    /**
     * Constructor
     * @param activity dianxin sms charge activity
     * @param dialog progress dialog
     */
    public DianxinOrderResultReceiver(SMSDianxinChargeActivity activity, ProgressDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Dismiss errors are swallowed so a dialog that is already gone does not stop the
            // toast and the unregistering below.
            dialog.dismiss();
        } catch (Exception e) {
        }
        // -1 shows the request-sent toast and 0 the failure toast; any other code shows nothing.
        switch (this.getResultCode()) {
            case -1:
                Toast.makeText(activity.getBaseContext(), "支付请求已发送，稍后请刷新余额", Toast.LENGTH_SHORT).show();
                break;
            case 0:// 请求失败
                Toast.makeText(activity.getBaseContext(), "请求失败", Toast.LENGTH_SHORT).show();
                break;
        }
        //*** 注销接收器 ***//
        try {
            activity.unregisterReceiver(activity.deliveredReceiver);
            activity.deliveredReceiver = null;
        } catch (IllegalArgumentException ex) {
            // Unregistering twice is tolerated: only the not-registered error is ignored, any
            // other IllegalArgumentException is rethrown, and the field is cleared only when
            // unregistering succeeds.
            if (!ex.getMessage().contains("Receiver not registered")) {
                throw ex;
            }
        }
    }
}
