/*
 * Shows the help layout and attaches a HelpCloseListener, built with this activity, to its single
 * button.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.ixneren.reader.R;

import unnamed.HelpCloseListener;

public class SystemHelpActivity extends Activity {
    private Button helpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_help);
        helpButton = (Button) findViewById(R.id.goto_button_id);
        helpButton.setOnClickListener(new HelpCloseListener(this));
    }
}
