/*
 * Drives a charge screen paid by text message. onCreate builds a selection view whose radio
 * options depend on the carrier type that NetworkUtils reports. showConfirmView swaps in a
 * confirmation layout for a given phone number. sendSms sends the message while two broadcast
 * receivers, kept in fields, wait for the sent and delivered results. onDestroy unregisters
 * whichever receivers are still held. The static wrappers expose the private setupViews,
 * showConfirmView and sendSms to code outside the class.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.MyRadioButton;

import unnamed.Account;
import unnamed.AppPrefs;
import unnamed.DianxinChargeClickListener;
import unnamed.DianxinOrderResultReceiver;
import unnamed.DianxinPayResultReceiver;
import unnamed.DianxinSubmitListener;
import unnamed.NetworkUtils;
import unnamed.RadioSelector;

public class SMSDianxinChargeActivity extends Activity {
    public TextView infoText;
    public BroadcastReceiver sentReceiver;
    public BroadcastReceiver deliveredReceiver;
    public String chargeAmount = "";
    public MyRadioButton firstRadio;
    public MyRadioButton secondRadio;
    public MyRadioButton thirdRadio;
    public MyRadioButton fourthRadio;
    /**
     * Holds the radio buttons registered for the detected carrier. Each carrier branch in
     * setupViews registers two or three buttons and selects the first one, so an option starts out
     * chosen.
     */
    public RadioSelector radioGroup = new RadioSelector();
    String phone = "";
    String message = "";
    private AppPrefs dataHelper;

    /**
     * Rebuilds the selection layout from scratch, for example after showConfirmView has replaced
     * the content view.
     */
    public static void setupViews(SMSDianxinChargeActivity activity) {
        activity.setupViews();
    }

    /**
     * The window token comes from the focused view, so the keyboard is hidden only when some view
     * has focus.
     */
    public static void hideKeyboard(SMSDianxinChargeActivity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null)
            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showConfirmView(SMSDianxinChargeActivity activity, String number) {
        activity.showConfirmView(number);
    }

    public static void sendSms(SMSDianxinChargeActivity activity, String phoneNumber, String message) {
        activity.sendSms(phoneNumber, message);
    }

    /**
     * Inflates the selection layout, shows the stored phone number from Account, and picks the
     * radios by carrier type. Mobile shows two options. Telecom and unicom show the same three
     * options with the same labels. Any other carrier type registers no radios and leaves the
     * radio fields null.
     */
    private void setupViews() {
        setContentView(R.layout.dianxin_charge);
        View cancelBtn = findViewById(R.id.cancel_btn);
        Button submitBtn = (Button) findViewById(R.id.dianxin_submit_btn);
        Button monthlyPayBtn = (Button) findViewById(R.id.dianxin_monthly_btn);
        TextView username = (TextView) findViewById(R.id.package_name);
        infoText = (TextView) findViewById(R.id.service_four_text);

        if (Account.getTelephone() != null) {
            infoText.setText(Account.getTelephone());
        }

        // getCarrierType is queried once per branch tested, so a unicom device calls it three
        // times.
        if (NetworkUtils.CARRIER_MOBILE == NetworkUtils.getCarrierType(this)) {
            firstRadio = (MyRadioButton) findViewById(R.id.service_first);
            thirdRadio = (MyRadioButton) findViewById(R.id.service_second);

            firstRadio.setLabelResId(R.string.mobile_first);
            thirdRadio.setLabelResId(R.string.te_second);

            firstRadio.setVisibility(View.VISIBLE);
            thirdRadio.setVisibility(View.VISIBLE);

            radioGroup.register(firstRadio);
            radioGroup.register(thirdRadio);
            radioGroup.select(firstRadio);
        } else if (NetworkUtils.CARRIER_TELECOM == NetworkUtils.getCarrierType(this)) {
            // In this branch and the unicom one, firstRadio stays null; in the mobile branch,
            // secondRadio and fourthRadio stay null.
            secondRadio = (MyRadioButton) findViewById(R.id.service_two);
            thirdRadio = (MyRadioButton) findViewById(R.id.service_second);
            fourthRadio = (MyRadioButton) findViewById(R.id.service_three);

            secondRadio.setVisibility(View.VISIBLE);
            thirdRadio.setVisibility(View.VISIBLE);
            fourthRadio.setVisibility(View.VISIBLE);

            secondRadio.setLabelResId(R.string.te_first);
            thirdRadio.setLabelResId(R.string.te_second);
            fourthRadio.setLabelResId(R.string.te_third);

            radioGroup.register(secondRadio);
            radioGroup.register(thirdRadio);
            radioGroup.register(fourthRadio);
            radioGroup.select(secondRadio);
        } else if (NetworkUtils.CARRIER_UNICOM == NetworkUtils.getCarrierType(this)) {
            secondRadio = (MyRadioButton) findViewById(R.id.service_two);
            thirdRadio = (MyRadioButton) findViewById(R.id.service_second);
            fourthRadio = (MyRadioButton) findViewById(R.id.service_three);

            secondRadio.setVisibility(View.VISIBLE);
            thirdRadio.setVisibility(View.VISIBLE);
            fourthRadio.setVisibility(View.VISIBLE);

            secondRadio.setLabelResId(R.string.te_first);
            thirdRadio.setLabelResId(R.string.te_second);
            fourthRadio.setLabelResId(R.string.te_third);

            radioGroup.register(secondRadio);
            radioGroup.register(thirdRadio);
            radioGroup.register(fourthRadio);
            radioGroup.select(secondRadio);
        }
        TextView isOnlyDianxinTextView = ((TextView) findViewById(R.id.is_only_operator));
        isOnlyDianxinTextView.setText(Html.fromHtml("仅支持<font color=\"#FF0000\">移动和电信</font>号码"));
        TextView hintTextView = ((TextView) findViewById(R.id.dianxin_pay_hint));
        hintTextView.setText(Html.fromHtml("充值说明：<br/>1.充值完成后建议您前往[帐户]页面查看金额到帐情况。<br/>2.当网络不稳定时金额到帐可能会延迟5-10分钟。<br/>"));
        // One listener handles all three buttons and is given a reference to each of them.
        DianxinChargeClickListener clickListener = new DianxinChargeClickListener(this, submitBtn, cancelBtn, monthlyPayBtn);
        cancelBtn.setOnClickListener(clickListener);
        submitBtn.setOnClickListener(clickListener);
        monthlyPayBtn.setOnClickListener(clickListener);

        // equals is called on getUserName, so it must not return null here. An empty name leaves
        // the greeting blank.
        username.setText(Account.getUserName().equals("") ? "" : "亲爱的" + Account.getUserName() + ",请选择充值金额");
    }

    /**
     * Replaces the whole content view. infoText and the radio fields still point at views from the
     * old layout, which are no longer on screen.
     */
    private void showConfirmView(String phoneNumber) {
        setContentView(R.layout.dianxin_confirm_view);

        Button submitBtn = (Button) findViewById(R.id.dianxin_submit_confirm_btn);
        View cancelBtn = findViewById(R.id.cancel_btn);

        DianxinSubmitListener submitListener = new DianxinSubmitListener(this, submitBtn, phoneNumber, cancelBtn);
        submitBtn.setOnClickListener(submitListener);
        cancelBtn.setOnClickListener(submitListener);
    }

    /**
     * The two PendingIntents share request code 0 but use different actions, so they stay
     * distinct. The sent receiver handles the send result, and the delivered receiver is handed
     * the progress dialog.
     */
    private void sendSms(String phone, String content) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在提交支付请求..");
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

        sentReceiver = new DianxinPayResultReceiver(this);
        deliveredReceiver = new DianxinOrderResultReceiver(this, dialog);
        // Both receivers are registered before the message goes out, so a result broadcast that
        // arrives right away is not missed.
        registerReceiver(sentReceiver, new IntentFilter(SENT));
        registerReceiver(deliveredReceiver, new IntentFilter(DELIVERED));

        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phone, null, content, sentPI, deliveredPI);

        // The dialog is shown after sending, and nothing in this method dismisses it.
        dialog.show();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataHelper = new AppPrefs(this);
        setupViews();
        if (!Account.isLoggedIn()) {
            Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver the system does not hold throws IllegalArgumentException. That
        // case is recognised by its message and ignored, while any other IllegalArgumentException
        // propagates out of onDestroy.
        if (deliveredReceiver != null) {
            try {
                unregisterReceiver(deliveredReceiver);
                deliveredReceiver = null;
            } catch (IllegalArgumentException e) {
                if (e.getMessage().contains("Receiver not registered")) {

                } else
                    throw e;
            }
        }

        // Gets the same handling as deliveredReceiver, and it still runs when deliveredReceiver
        // was null.
        if (sentReceiver != null) {
            try {
                unregisterReceiver(sentReceiver);
                sentReceiver = null;
            } catch (IllegalArgumentException e) {
                if (e.getMessage().contains("Receiver not registered")) {

                } else
                    throw e;
            }
        }
    }
}
