package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;

import com.ixneren.reader.R;

import unnamed.MonthlyCloseListener;

/**
 * The monthly plan: what it offers; its button closes it.
 */
public class MonthlyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monthly);
        // The back button's listener is given this activity, so it can close the screen.
        findViewById(R.id.back_button).setOnClickListener(new MonthlyCloseListener(this));
    }
}
