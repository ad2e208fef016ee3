/*
 * Shows the about layout; onCreate wires its close button to an AboutCloseListener given this
 * activity, and holds no other state.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;

import com.ixneren.reader.R;

import unnamed.AboutCloseListener;

/**
 * About the app; its button closes it.
 */
public class SystemAboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_about);
        findViewById(R.id.about_close_button).setOnClickListener(new AboutCloseListener(this));
    }
}
