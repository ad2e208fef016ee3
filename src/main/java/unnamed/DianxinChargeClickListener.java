/*
 * Handles taps on the Dianxin charge screen. The submit button turns the checked radio into a
 * charge amount stored on the activity, checks the typed phone number and, if allowed, starts a
 * ChargeOrderTask. The cancel view finishes the activity and the monthly button opens
 * MonthlyActivity. The amount is written to activity.chargeAmount before any check, so it stays
 * set even when the number is then rejected.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixneren.reader.ui.MonthlyActivity;
import com.ixneren.reader.ui.SMSDianxinChargeActivity;

/**
 * Dianxin sms charge click listener encapsulation
 */
public class DianxinChargeClickListener implements View.OnClickListener {
    /**
     * Host screen; its radios, radio group, phone field and chargeAmount are read and written on
     * each submit.
     */
    final SMSDianxinChargeActivity activity;
    /**
     * The views are matched by identity against the clicked view, so this listener must be set on
     * these same instances.
     */
    final Button submitButton;
    final View cancelView;
    final Button monthlyButton;

    /**
     * Constructor
     * @param activity dianxin sms charge activity
     * @param submitButton submit action button
     * @param cancelView cancel view
     * @param monthlyButton monthly button
     */
    public DianxinChargeClickListener(SMSDianxinChargeActivity activity, Button submitButton, View cancelView, Button monthlyButton) {
        this.activity=activity;
        this.submitButton=submitButton;
        this.cancelView=cancelView;
        this.monthlyButton=monthlyButton;
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            // Radios are tested in order and a null radio is skipped; the first whose id equals
            // the group's checked id wins, e.g. the third radio checked gives "10".
            if (activity.firstRadio != null && activity.firstRadio.getId() == activity.radioGroup.getCheckedId()) {
                activity.chargeAmount = "2";
            } else if (activity.secondRadio != null && activity.secondRadio.getId() == activity.radioGroup.getCheckedId()) {
                activity.chargeAmount = "5";
            } else if (activity.thirdRadio != null && activity.thirdRadio.getId() == activity.radioGroup.getCheckedId()) {
                activity.chargeAmount = "10";
            } else if (activity.fourthRadio != null && activity.fourthRadio.getId() == activity.radioGroup.getCheckedId()) {
                activity.chargeAmount = "30";
            } else {
                // No match, including nothing checked (getCheckedId then returns -1), falls back
                // to "5".
                activity.chargeAmount = "5";
            }
            String tel = activity.infoText.getText().toString();
            // A malformed number stops here with a toast and no task is started.
            if (!PhoneValidator.isValid(tel)) {
                Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            } else if (Account.getTelephone() == null) {
                ChargeOrderTask orderTask = new ChargeOrderTask(activity, activity.chargeAmount, tel);
                orderTask.execute();
            } else {
                if (tel.equals(Account.getTelephone())) {
                    ChargeOrderTask orderTask = new ChargeOrderTask(activity, activity.chargeAmount, tel);
                    orderTask.execute();
                } else {
                    Toast.makeText(activity, "当前手机号和您绑定的手机号不一致,请修改！", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v == cancelView) {
            activity.finish();
        } else if (v == monthlyButton) {
            Intent i = new Intent(activity, MonthlyActivity.class);
            activity.startActivity(i);
        }
    }
}
