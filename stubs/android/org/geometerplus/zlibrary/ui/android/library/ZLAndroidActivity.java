/*
 * Registers itself with AppHost on create and resume, forwards battery broadcasts to the
 * application only while resumed, and runs a pressed key's bound action unless it is bound to
 * "none".
 */
package org.geometerplus.zlibrary.ui.android.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import unnamed.AppHost;
import unnamed.PlatformContext;

/**
 * Stand-in for the reading-engine library's base activity: registers itself as the open reader,
 * hands the battery level to the application while it is shown, and runs the action a key is
 * bound to.
 */
public class ZLAndroidActivity extends Activity {
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ZLAndroidApplication.getInstance() != null)
                ZLAndroidApplication.getInstance().a(intent.getIntExtra("level", 100));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHost.getInstance().setActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppHost.getInstance().setActivity(this);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(batteryReceiver);
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PlatformContext application = PlatformContext.getInstance();
        String actionId = application == null ? "none" : application.getKeyBinder().getBinding(keyCode, false);
        if ("none".equals(actionId))
            return super.onKeyDown(keyCode, event);
        application.runAction(actionId, new Object[0]);
        return true;
    }
}
