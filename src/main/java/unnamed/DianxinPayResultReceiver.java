/*
 * Reacts to the broadcast for a Dianxin payment SMS by showing a failure toast for result codes 1
 * to 4, then unregistering the receiver held in the activity's sentReceiver field.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixneren.reader.ui.SMSDianxinChargeActivity;

/**
 * Dianxin pay result receiver
 */
public class DianxinPayResultReceiver extends BroadcastReceiver {
    final SMSDianxinChargeActivity activity;

    /**
     * Constructor
     * @param activity dianxin sms charge activity
     */
    public DianxinPayResultReceiver(SMSDianxinChargeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Codes 1, 2, 3 and 4 all give the same failure toast; any other code, such as -1, is
        // silent here.
        switch (this.getResultCode()) {
            case 1:
                Toast.makeText(activity.getBaseContext(), "支付失败", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity.getBaseContext(), "支付失败", Toast.LENGTH_SHORT).show();
                break;

            case 2:
                Toast.makeText(activity.getBaseContext(), "支付失败", Toast.LENGTH_SHORT).show();
                break;

            case 4:
                Toast.makeText(activity.getBaseContext(), "支付失败", Toast.LENGTH_SHORT).show();
                break;

        }
        // 注销接收器
        try {
            // sentReceiver is cleared only if unregistering succeeds; a not-registered
            // IllegalArgumentException is ignored so a repeat call does no harm, and other ones
            // are rethrown.
            activity.unregisterReceiver(activity.sentReceiver);
            activity.sentReceiver = null;
        } catch (IllegalArgumentException ex) {
            if (!ex.getMessage().contains("Receiver not registered")) {
                throw ex;
            }
        }
    }
}
