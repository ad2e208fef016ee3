/*
 * Shows the progress of a download handled by DownloadService. If the launching intent has
 * "completed" equal to "yes", the bar is filled and the button disabled without touching the
 * service. Otherwise the activity binds to the service, and FileMgrServiceConnection stores the
 * binder through setDownloadBinder. The connection, progress handler and progress thread reach
 * private state through the static accessors.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.view.DownloadService;

import unnamed.FileMgrProgressHandler;
import unnamed.FileMgrProgressThread;
import unnamed.FileMgrServiceConnection;
import unnamed.DownloadBinder;

public class FileMgrActivity extends Activity {
   private Button actionButton;
   private boolean isBound;
   private ProgressBar progressBar;
   private DownloadBinder downloadBinder;
   private Handler progressHandler;
   private ServiceConnection serviceConnection;

   public static ProgressBar getProgressBar(FileMgrActivity activity) {
      return activity.progressBar;
   }

   /**
    * Returns the binder it was given, so a caller can store and use it in one expression.
    */
   public static DownloadBinder setDownloadBinder(FileMgrActivity activity, DownloadBinder binder) {
      activity.downloadBinder = binder;
      return binder;
   }

   public static Button getActionButton(FileMgrActivity activity) {
      return activity.actionButton;
   }

   public static void startDownload(FileMgrActivity activity) {
      activity.startDownloadThread();
   }

   public static DownloadBinder getDownloadBinder(FileMgrActivity activity) {
      return activity.downloadBinder;
   }

   public static Handler getProgressHandler(FileMgrActivity activity) {
      return activity.progressHandler;
   }

   public FileMgrActivity() {
      super();
      // Created in the constructor so both exist before onCreate binds and before any progress
      // message arrives.
      this.progressHandler = new FileMgrProgressHandler(this);
      this.serviceConnection = new FileMgrServiceConnection(this);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Unbinds only when onCreate called bindService; the "completed" path never binds.
      if(this.isBound) {
         this.unbindService(this.serviceConnection);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.file_manager);
      this.progressBar = ((ProgressBar)this.findViewById(R.id.file_progress));
      this.actionButton = ((Button)this.findViewById(R.id.file_action));
      // A missing extra is null, which fails this check and leads to binding the service.
      if("yes".equals(this.getIntent().getStringExtra("completed"))) {
         this.progressBar.setProgress(100);
         this.actionButton.setEnabled(false);
      }
      else {
         Intent intent = new Intent(this, DownloadService.class);
         // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not already
         // running.
         this.bindService(intent, this.serviceConnection, 1);
         this.isBound = true;
      }
   }

   private void startDownloadThread() {
      // Each call starts a new thread.
      new FileMgrProgressThread(this).start();
   }
}
