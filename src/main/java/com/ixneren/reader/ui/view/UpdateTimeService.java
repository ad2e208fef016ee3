/*
 * A bound service whose bind starts a Timer that runs TimeTickTask at once and then every 60000
 * ms, one minute, and whose unbind cancels that timer. Static accessors hand its formatted time,
 * handler and info view to outside code.
 */
package com.ixneren.reader.ui.view;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.Time;

import java.util.Timer;

import unnamed.ReaderLog;
import unnamed.TimeTickTask;

/**
 * 当前时间作为状态条时间，每一分钟更新下时间
 */
public class UpdateTimeService extends Service {
    // 时间更新
    private Timer timer;

    private Handler handler;

    private ReadInfoView infoView;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind makes a new Timer and overwrites the field, so stopTimer cancels only the one
        // stored last.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimeTickTask(this, null), 0, 60000);
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stopTimer();
        return super.onUnbind(intent);
    }

    private void stopTimer() {
        // The null check and the reset make a second stop a no-op.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 格式化时间
     */
    private String formatTime() {
        Time t = new Time();
        t.setToNow();
        int hour = t.hour;
        int minute = t.minute;
        // Uses the 24-hour fields, the minute with two digits, so hour 14 and minute 5 give "14:05".
        String sb = hour + ":" + (minute < 10 ? "0" : "") + minute;
        ReaderLog.logDebug(this, "hour = " + hour + " minute = " + minute);
        return sb;
    }

    /**
     * A static path to the private formatter, giving callers that hold the service text such as
     * "14:05".
     */
    public static String getTimeText(UpdateTimeService service) {
        return service.formatTime();
    }

    public static Handler getHandler(UpdateTimeService service) {
        return service.handler;
    }

    public static ReadInfoView getInfoView(UpdateTimeService service) {
        return service.infoView;
    }


}
