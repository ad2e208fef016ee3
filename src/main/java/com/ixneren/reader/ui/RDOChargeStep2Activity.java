/*
 * Second charge step: lists the amounts in a grid through AmountAdapter and shows the order's
 * phone number, taken from the serialized "order_data" extra. Its close, pay and item listeners
 * reach the amount view and adapter through the static getters.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.MyGridView;

import unnamed.Step2CloseClickListener;
import unnamed.Step2FocusClickListener;
import unnamed.Step2ItemClickListener;
import unnamed.AmountAdapter;
import unnamed.PayManager;
import unnamed.OrderInfo;

/**
 * 充值第二步
 *
 */
public class RDOChargeStep2Activity extends Activity {
    private AmountAdapter adapter;
    private MyGridView gridView;
    private TextView amountView;
    private Button payButton;

    public static TextView getAmountView(RDOChargeStep2Activity activity) {
        return activity.amountView;
    }

    public static AmountAdapter getAdapter(RDOChargeStep2Activity activity) {
        return activity.adapter;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        View backButoon = findViewById(R.id.public_button_back);
        backButoon.setOnClickListener(new Step2CloseClickListener(this));

        amountView = (TextView) findViewById(R.id.divide_getType);
        payButton = (Button) findViewById(R.id.rdo_pay);
        payButton.setOnClickListener(new Step2FocusClickListener(this));
        // The amount view and pay button are hidden when isNetworkUnavailable returns false, and
        // stay visible only when it returns true.
        if (!PayManager.isNetworkUnavailable(this.getApplicationContext())) {
            amountView.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
        }

        gridView = (MyGridView) findViewById(R.id.mygridview);
        // The adapter is made with a null second argument and refreshed once the item listener is
        // attached.
        adapter = new AmountAdapter(this, null);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new Step2ItemClickListener(this));
        adapter.notifyDataSetChanged();

        // This needs an OrderInfo under "order_data". Without it, reading its phone number throws a
        // NullPointerException.
        OrderInfo orderInfo = (OrderInfo) this.getIntent()
                .getSerializableExtra("order_data");
        // The phone number is set even when the view is hidden, so it is in place if the view is
        // shown again.
        amountView.setText(orderInfo.phoneNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.limitgiftstep2);
        initViews();
    }

}
