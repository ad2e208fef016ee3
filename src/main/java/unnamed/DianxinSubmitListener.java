package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixneren.reader.ui.SMSDianxinChargeActivity;

/**
 * Dianxin sms charge submit listener encapsulation
 */
public class DianxinSubmitListener implements View.OnClickListener {
    final SMSDianxinChargeActivity activity;
    final Button submitButton;
    final String phone;
    final View cancelView;

    /**
     * Constructor
     * @param activity dianxin sms charge activity
     * @param submitButton submit action button
     * @param phone phone number involved
     * @param cancelView cancel action view
     */
    public DianxinSubmitListener(SMSDianxinChargeActivity activity, Button submitButton, String phone, View cancelView) {
        this.activity=activity;
        this.submitButton=submitButton;
        this.phone=phone;
        this.cancelView=cancelView;
    }

    @Override
    public void onClick(View v) {
        // *** 发送短信订购 ***///
        if (v == submitButton) {
            // The keyboard is hidden before and after starting the task so it does not cover the
            // progress dialog.
            SMSDianxinChargeActivity.hideKeyboard(activity);
            if (ViewDeviceUtils.isOnline(activity.getApplicationContext())) {
                ChargeOrderTask task = new ChargeOrderTask(activity, activity.chargeAmount, phone);
                // activity.chargeAmount must already be set, for example by DianxinChargeClickListener;
                // this listener does not read the radio group.
                task.execute();
                SMSDianxinChargeActivity.hideKeyboard(activity);
            } else {
                Toast.makeText(activity.getApplicationContext(), "网络不可用,请检查手机网络设置.", Toast.LENGTH_SHORT).show();
            }

        } else if (v == cancelView) {
            SMSDianxinChargeActivity.hideKeyboard(activity);
        }
    }
}
