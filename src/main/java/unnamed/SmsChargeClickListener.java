/*
 * Handles taps on the SMS charge screen. The charge button picks 2 or 10 from the amount group,
 * checks the typed phone number and starts an SmsOrderTask only when it equals the bound
 * telephone. Cancel finishes the activity and the monthly button opens MonthlyActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.ui.MonthlyActivity;
import com.ixneren.reader.ui.SMSChargeActivity;

/**
 * Sms charge click listener encapsulation
 */
public class SmsChargeClickListener implements View.OnClickListener {
    final SMSChargeActivity activity;
    /**
     * These views are matched by identity against the clicked view, so the listener must be set on
     * the same instances.
     */
    final Button chargeButton;
    final TextView phoneInput;
    final View cancelButton;
    final Button monthlyButton;

    /**
     * Constructor
     * @param activity sms charge activity
     * @param chargeButton button to perform sms charge action
     * @param phoneInput phone number input text
     * @param cancelButton cancel button
     * @param monthlyButton monthly button
     */
    public SmsChargeClickListener(SMSChargeActivity activity, Button chargeButton, TextView phoneInput, View cancelButton, Button monthlyButton) {
        this.activity=activity;
        this.chargeButton=chargeButton;
        this.phoneInput=phoneInput;
        this.cancelButton=cancelButton;
        this.monthlyButton=monthlyButton;
    }

    @Override
    public void onClick(View v) {
        if (v == chargeButton) {
            // If neither the two nor the ten button is checked, amount keeps whatever value the
            // activity already holds.
            if (activity.amountTwoButton.getId() == activity.amountGroup.getCheckedId()) {
                activity.amount = "2";
            } else if (activity.amountTenButton.getId() == activity.amountGroup.getCheckedId()) {
                activity.amount = "10";
            }
            String tel = phoneInput.getText().toString();
            if (!PhoneValidator.isValid(tel)) {
                Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            } else if (Account.getTelephone() != null && tel.equals(Account.getTelephone())) {
                SmsOrderTask orderTask = new SmsOrderTask(activity, activity.amount, tel);
                orderTask.execute();
            } else {
                Toast.makeText(activity, "当前手机号和你绑定的手机号不一致！", Toast.LENGTH_SHORT).show();
            }

        } else if (v == cancelButton) {
            activity.finish();
        } else if (v == monthlyButton) {
            Intent i = new Intent(activity, MonthlyActivity.class);
            activity.startActivity(i);
        }
    }
}
