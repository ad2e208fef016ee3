/*
 * Builds the SMS top-up form. onCreate registers the two amount buttons with a RadioSelector and
 * selects the first. It fills the phone field from Account when there is a number, and gives one
 * SmsChargeClickListener to the charge, monthly and cancel buttons. showRetryDialog offers a
 * second attempt with its own SmsChargeSubmitListener. The public fields are the state those
 * listeners can reach.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.MyRadioButton;

import unnamed.Account;
import unnamed.RadioSelector;
import unnamed.SmsChargeClickListener;
import unnamed.SmsChargeSubmitListener;

/**
 * Top-up by SMS: an amount and the bound phone; the order's text goes to the phone's SMS composer.
 */
public class SMSChargeActivity extends Activity {
    /**
     * Starts at "2", matching amountTwoButton, which onCreate selects.
     */
    public String amount = "2";
    public MyRadioButton amountTwoButton;
    public MyRadioButton amountTenButton;
    /**
     * Both amount buttons are registered here before one is selected.
     */
    public RadioSelector amountGroup = new RadioSelector();
    private TextView phoneInput;

    /**
     * Needs phoneInput, so it only works after onCreate; it hides the keyboard from that field's
     * window.
     */
    public static void hideKeyboard(SMSChargeActivity activity) {
        ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.phoneInput.getWindowToken(), 0);
    }

    /** The order could not be had: the user may ask again. */
    public static void showRetryDialog(SMSChargeActivity activity, String phone) {
        // Inflated with no parent because the dialog's setView supplies the container.
        View view = activity.getLayoutInflater().inflate(R.layout.sms_retry, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("获取订单失败").setView(view).create();
        // One listener handles both dialog buttons; it gets the submit button, the phone passed in
        // and the cancel view.
        SmsChargeSubmitListener listener = new SmsChargeSubmitListener(activity,
                (Button) view.findViewById(R.id.submit_btn), phone, view.findViewById(R.id.cancel_btn));
        view.findViewById(R.id.submit_btn).setOnClickListener(listener);
        view.findViewById(R.id.cancel_btn).setOnClickListener(listener);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_charge);
        amountTwoButton = (MyRadioButton) findViewById(R.id.sms_amount_two);
        amountTenButton = (MyRadioButton) findViewById(R.id.sms_amount_ten);
        amountTwoButton.setLabelResId(R.string.sms_two);
        amountTenButton.setLabelResId(R.string.sms_ten);
        amountGroup.register(amountTwoButton);
        amountGroup.register(amountTenButton);
        amountGroup.select(amountTwoButton);
        phoneInput = (TextView) findViewById(R.id.phone_id);
        // The field keeps its layout text when Account has no number.
        if (Account.getTelephone() != null)
            phoneInput.setText(Account.getTelephone());
        Button charge = (Button) findViewById(R.id.submit_btn);
        Button monthly = (Button) findViewById(R.id.sms_monthly);
        View cancel = findViewById(R.id.cancel_btn);
        SmsChargeClickListener listener = new SmsChargeClickListener(this, charge, phoneInput, cancel, monthly);
        charge.setOnClickListener(listener);
        monthly.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
    }
}
