/*
 * First charge step: fills the phone field from Account when a number is stored and wires the
 * confirm and close buttons to step listeners. Those listeners reach the field through
 * getPhoneView.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixneren.reader.R;

import unnamed.Step1NextClickListener;
import unnamed.Step1CloseClickListener;
import unnamed.Account;

/**
 * 充值第一步--验证手机号码
 *
 */
public class RDOChargeStep1Activity extends Activity {
    private TextView phoneView;
    private Button confirmButton;

    /**
     * Lets the step listeners reach the phone number field.
     */
    public static TextView getPhoneView(RDOChargeStep1Activity activity) {
        return activity.phoneView;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        phoneView = (TextView) findViewById(R.id.divide_getType);
        // With no stored number the field keeps its layout text.
        if (Account.getTelephone() != null) {
            phoneView.setText(Account.getTelephone());
        }

        confirmButton = (Button) findViewById(R.id.newbook_btbuy);
        // The listener holds the activity and reads the phone number through getPhoneView.
        confirmButton.setOnClickListener(new Step1NextClickListener(this));

        View closeButton = findViewById(R.id.public_button_back);
        closeButton.setOnClickListener(new Step1CloseClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.limitgiftstep1);
        initViews();
    }

}
