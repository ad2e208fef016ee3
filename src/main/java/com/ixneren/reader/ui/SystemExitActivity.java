/*
 * Shows an exit screen whose button sends the app's exit broadcast; an ExitReceiver registered in
 * onCreate for that action receives it.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.ixneren.reader.R;

import unnamed.ExitReceiver;

/**
 * The exit screen: its button broadcasts the exit, and the screen closes when the broadcast
 * arrives.
 */
public class SystemExitActivity extends Activity implements View.OnClickListener {
    public static final String ACTION_EXIT = "com.ixneren.reader.EXIT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_exit);
        // Registered for each created screen, before the button can be clicked.
        registerReceiver(new ExitReceiver(this), new IntentFilter(ACTION_EXIT));
        findViewById(R.id.exit_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // setPackage limits delivery to receivers in this app.
        sendBroadcast(new Intent(ACTION_EXIT).setPackage(getPackageName()));
    }
}
