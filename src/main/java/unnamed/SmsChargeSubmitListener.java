package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixneren.reader.ui.SMSChargeActivity;

/**
 * Sms charge submit listener encapsulation
 */
public class SmsChargeSubmitListener implements View.OnClickListener {
    final SMSChargeActivity activity;
    final Button submitButton;
    final String phone;
    final View cancelView;

    /**
     * Constructor
     * @param activity sms charge activity
     * @param submitButton submit button to start sms charge
     * @param phone phone number sms charge for
     * @param cancelView action to cancel the sms charge
     */
    public SmsChargeSubmitListener(SMSChargeActivity activity, Button submitButton, String phone, View cancelView) {
        this.activity=activity;
        this.submitButton=submitButton;
        this.phone=phone;
        this.cancelView=cancelView;
    }

    @Override
    public void onClick(View v) {
        //如果点击了发送按钮
        if (v == submitButton) {
            //如果键盘为打开状态，则隐藏
            SMSChargeActivity.hideKeyboard(activity);
            //如果网络可用
            if (ViewDeviceUtils.isOnline(activity.getApplicationContext())) {
                //构造异步任务，发送短信订购
                new SmsOrderTask(activity, activity.amount, phone).execute();
                //如果键盘为打开状态，则隐藏
                SMSChargeActivity.hideKeyboard(activity);
            } else {
                //网络不可用
                Toast.makeText(activity.getApplicationContext(), "网络不可用,请检查手机网络设置.", Toast.LENGTH_SHORT).show();
            }

        } else if (v == cancelView) {//点击了取消
            //如果键盘为打开状态，则隐藏
            SMSChargeActivity.hideKeyboard(activity);
        }
    }
}
