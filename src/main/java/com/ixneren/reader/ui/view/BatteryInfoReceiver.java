/*
 * Turns battery broadcasts into a single-digit level for a ReadInfoView: a full battery shows 9,
 * and otherwise EXTRA_LEVEL is divided by ten.
 */
package com.ixneren.reader.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryInfoReceiver extends BroadcastReceiver {
    private ReadInfoView infoView;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            Integer battLev = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // 电池状态
            Integer usbStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // 电池已充满
            if (usbStatus == BatteryManager.BATTERY_STATUS_FULL) {
                infoView.setBatteryLevel(9);
            } else {
                // 当前剩余电量
                Integer batteryLevel = battLev / 10;
                // Integer division: level 57 gives 5 and level 100 gives 10, which this check
                // replaces with 9.
                if (batteryLevel != 10)
                    batteryLevel = battLev / 10;
                else batteryLevel = 9;

                infoView.setBatteryLevel(batteryLevel);
            }
        }
    }
}
