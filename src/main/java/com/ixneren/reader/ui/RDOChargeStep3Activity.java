/*
 * Last charge step: shows the amount to pay and wires the close and pay buttons. A
 * PayResultHandler is registered with MessageBus for as long as the activity lives.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;

import unnamed.PayResultHandler;
import unnamed.Step3CloseClickListener;
import unnamed.PayClickListener;
import unnamed.MessageBus;
import unnamed.OrderInfo;

/**
 * 充值第三步，确认支付信息
 *
 */
public class RDOChargeStep3Activity extends Activity {
	/**
	 * One handler per activity, so the same instance can be registered in onCreate and removed in
	 * onDestroy.
	 */
	private Handler handler = new PayResultHandler(this);

	/**
	 * The amount from the "order_data" extra appears in red between the black text. That extra must
	 * be present.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.limitd_usertime1)).setText(Html.fromHtml((new StringBuilder())
						.append("<font color=\"#000000\">本次支付</font><font color=\"#FF0000\">")
						.append(((OrderInfo) getIntent()
								.getSerializableExtra("order_data"))
								.amount)
						.append("</font><font color=\"#000000\">元，点击确认提交即同意完成此次交易。返回或取消本次充值不扣费。您是否确认支付？</font>")
						.toString()));
		View closeButton = findViewById(R.id.public_button_back);
		closeButton.setOnClickListener(new Step3CloseClickListener(this));
		View payClickButton = findViewById(R.id.newbook_btbuy);
		payClickButton.setOnClickListener(new PayClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.limitgiftstep3);
		initViews();
		// Registered after the views are built and paired with the unregister in onDestroy.
		MessageBus.register(handler);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the bus stops delivering to this activity's
		// handler.
		MessageBus.unregister(handler);
		super.onDestroy();
	}
}
