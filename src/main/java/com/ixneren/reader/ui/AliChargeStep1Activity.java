/*
 * Shows a grid of top-up amounts whose item clicks go to PayModeItemClickListener, while
 * PayResultHandler2 listens on the MessageBus for as long as the activity exists. Other classes
 * reach the grid's adapter through the static getAdapter.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import com.ixneren.reader.R;

import unnamed.ActivityClickListener;
import unnamed.AmountAdapter;
import unnamed.MessageBus;
import unnamed.PayModeItemClickListener;
import unnamed.PayResultHandler2;

/**
 * Top-up through Alipay: an amount picked from the grid is paid through the channel.
 */
public class AliChargeStep1Activity extends Activity {
    private AmountAdapter adapter;
    private final Handler handler = new PayResultHandler2(this);

    public static AmountAdapter getAdapter(AliChargeStep1Activity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amount_grid);
        adapter = new AmountAdapter(this, null);
        GridView grid = (GridView) findViewById(R.id.amount_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new PayModeItemClickListener(this));
        findViewById(R.id.back_button).setOnClickListener(new ActivityClickListener(this));
        // Paired with the unregister in onDestroy, so the bus keeps no handler for a destroyed
        // activity.
        MessageBus.register(handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageBus.unregister(handler);
    }
}
