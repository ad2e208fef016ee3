package com.ixneren.reader.ui.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import unnamed.DownloadBinder;
import unnamed.DownloadHandler;

/***
 * 下载服务
 */
public class DownloadService extends Service {

	private Context context = this;

	private Notification notification;

	private NotificationManager notificationManager;

	private int counter = 0;

	private boolean destroyed = false;

	/**
	 * Binder and handler are built during construction, before onCreate. Every bound client gets
	 * this same binder.
	 */
	private DownloadBinder binder = new DownloadBinder(this);

	private Handler handler = new DownloadHandler(this);

	@Override
	public IBinder onBind(Intent t) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// notificationManager stays null until onCreate runs.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy() and never reset.
		destroyed = true;
	}

}
