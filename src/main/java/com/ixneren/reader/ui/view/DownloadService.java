/*
 * A bound service that, on creation, starts a background thread to stream the response from
 * ApiUrls.getUpdateUrl() into an .apk file under AppConfig.baseDir. Progress percentages go to the
 * handler as messages; the static setProgress records one and reposts a progress notification, and
 * the static getters expose the progress and the destroyed flag. onDestroy sets the flag that
 * stops the copy loop.
 */
package com.ixneren.reader.ui.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ApiUrls;
import unnamed.AppConfig;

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

	private DownloadBinder binder = new DownloadBinder(this);

	private Handler handler = new DownloadHandler(this);

	public static int getProgress(DownloadService service) {
		return service.counter;
	}

	public static boolean isDestroyed(DownloadService service) {
		return service.destroyed;
	}

	/** Records the download's progress in percent and shows it in the notification. */
	public static void setProgress(DownloadService service, int percent) {
		service.counter = percent;
		service.notification = new Notification.Builder(service.context)
				.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("正在下载新版本")
				.setProgress(100, percent, false).build();
		// Id 1 is reused on each call, so each update replaces the previous notification instead
		// of adding another.
		service.notificationManager.notify(1, service.notification);
	}

	@Override
	public IBinder onBind(Intent t) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		new Thread(new Runnable() {
			public void run() {
				download();
			}
		}).start();
	}

	/**
	 * Downloads the app's update package into the app folder, handing the progress to the handler
	 * until the service is destroyed.
	 */
	private void download() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.getUpdateUrl()).openConnection();
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			new File(AppConfig.baseDir).mkdirs();
			OutputStream out = new FileOutputStream(AppConfig.baseDir + "/" + ApiUrls.channelId + ".apk");
			byte[] buffer = new byte[8192];
			long done = 0;
			int n;
			while (!destroyed && (n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				// Capped at 99 inside the loop: total 1000 with 500 bytes read gives 49; if the
				// length is unknown (-1) or already exceeded, Math.max makes the divisor done,
				// giving 99.
				handler.sendMessage(handler.obtainMessage(0, (int) (done * 99 / Math.max(total, done)), 0));
			}
			out.close();
			in.close();
			// The 100 message is sent only after the loop exits and both streams are closed.
			handler.sendMessage(handler.obtainMessage(0, 100, 0));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

}
