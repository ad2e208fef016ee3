/*
 * Settings screen. onCreate creates AppPrefs, binds the views, and then loadSettings copies the
 * stored values into the two check boxes. Later changes to a box are written straight back by
 * onCheckedChanged. The cover setting is a boolean that defaults to true, while the Wi-Fi setting
 * is stored as the string "yes" or "no". The back button finishes the activity, and the cache text
 * opens the clear-data dialog.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixneren.reader.R;

import unnamed.AppDialogUtils;
import unnamed.AppPrefs;
import unnamed.SessionManager;

public class SystemSettingActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox coverCheckBox;

    private CheckBox wifiCheckBox;

    private TextView cacheText;

    private Button backButton;

    private boolean coverChecked = false;

    private AppPrefs settingsHelper;

    private byte status = 0;

    private SessionManager sessionManager = null;

    public void bindViews() {
        coverCheckBox = (CheckBox) findViewById(R.id.set_show_cover);
        wifiCheckBox = (CheckBox) findViewById(R.id.set_allow_wifi);
        backButton = (Button) findViewById(R.id.back_button_id);
        cacheText = (TextView) findViewById(R.id.cache_clear_btn);
        backButton.setOnClickListener(this);
        coverCheckBox.setOnCheckedChangeListener(this);
        wifiCheckBox.setOnCheckedChangeListener(this);
        cacheText.setOnClickListener(this);
    }

    /**
     * The listeners are attached in bindViews first, so these setChecked calls can fire
     * onCheckedChanged and store the value just read. Only the exact string "yes" checks the Wi-Fi
     * box; a missing value counts as not allowed.
     */
    public void loadSettings() {
        this.coverChecked = this.settingsHelper.getBooleanOr("isCheckedCover", true);
        coverCheckBox.setChecked(this.coverChecked);
        String isAllow = settingsHelper.getString("isAllowWifi");
        if (isAllow != null && isAllow.equals("yes")) {
            wifiCheckBox.setChecked(true);
        } else {
            wifiCheckBox.setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == coverCheckBox) {
            settingsHelper.setBoolean("isCheckedCover", isChecked);
        } else if (buttonView == wifiCheckBox) {
            if (isChecked) {
                settingsHelper.putString("isAllowWifi", "yes");
            } else {
                settingsHelper.putString("isAllowWifi", "no");
            }
        }
        // CompoundButton notifies only on a state change, so setting the same state again does not
        // re-enter this method.
        buttonView.setChecked(isChecked);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == cacheText) {
            AppDialogUtils.showClearDataDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // settingsHelper must exist before loadSettings reads from it.
        settingsHelper = new AppPrefs(this);
        setContentView(R.layout.set_layout);
        bindViews();
        loadSettings();
    }

}
