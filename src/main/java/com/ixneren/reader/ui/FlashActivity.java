/*
 * Splash screen that checks for storage, records version changes in preferences and opens the main
 * frame after a delay. onCreate starts analytics, updates the network name and stores the screen
 * size in Constants. Without an SD card it shows a dialog whose button goes to FlashExitListener;
 * otherwise it runs checkAndUpdateVersion and posts FlashLauncher 1.5 seconds later.
 * gotoNextScreen opens FrameActivity and finishes. Once onToggled sets shouldExit, onDestroy ends
 * the whole process.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.util.GlobalApp;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppDialogUtils;
import unnamed.AppPrefs;
import unnamed.ApiUrls;
import unnamed.BookReaderDbHelper;
import unnamed.BookScanner;
import unnamed.BooleanCallback;
import unnamed.Constants;
import unnamed.FlashExitListener;
import unnamed.FlashLauncher;
import unnamed.NetworkUtils;
import unnamed.StatsUtils;
import unnamed.ViewDeviceUtils;

public class FlashActivity extends Activity implements BooleanCallback {
   private String apkName;
   private AppPrefs configStore;
   private ProgressBar progressBar;
   private View splashView;
   public boolean showGuide;
   private boolean shouldExit;
   boolean isReady;
   boolean isNewVersion;
   /**
    * Read and written by other classes through getStarted and setStarted.
    */
   private boolean isStarted;

   public static boolean getStarted(FlashActivity activity) {
      return activity.isStarted;
   }

   public static boolean setStarted(FlashActivity activity, boolean started) {
      activity.isStarted = started;
      return started;
   }

   public FlashActivity() {
      super();
      this.progressBar = null;
      this.isNewVersion = false;
      this.isReady = true;
      this.isStarted = false;
      this.shouldExit = false;
   }

   /**
    * Returns true when the installed version code differs from the stored "verCode1". A fresh
    * install stores the code, sets the tutorial flag true and returns true. An upgrade from 4 to 5
    * stores "5", sets the flag false and returns true. The new-version path also clears "isHasNew"
    * and sets "isAllowWifi" to "no".
    */
   public boolean checkAndUpdateVersion() {
      boolean result = true;
      int versionCode = 1;
      try {
         versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
      }
      catch(PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

      // A stored value that does not parse as an integer leaves previousCode at -1, which is
      // treated as a first install.
      String storedCode = this.configStore.getString("verCode1");
      int previousCode = -1;
      try {
         previousCode = Integer.parseInt(storedCode);
      }
      catch(Exception e) {
      }

      if(versionCode != previousCode) {
         this.isNewVersion = true;
         this.configStore.putString("verCode1", "" + versionCode);
         this.configStore.setBoolean("bShowTutiral", Boolean.valueOf(previousCode == -1));
         this.configStore.setBoolean("isHasNew", Boolean.valueOf(false));
         this.configStore.putString("isAllowWifi", "no");
      }
      else {
         // With the same version, isNewVersion is the opposite of the stored tutorial flag. The
         // flag is then set to true and the method returns false.
         this.isNewVersion = (this.configStore.getBoolean("bShowTutiral") ? false : true);
         this.configStore.setBoolean("bShowTutiral", Boolean.valueOf(result));
         result = false;
      }

      return result;
   }

   /**
    * Records whether the server has a newer version; the first tab then offers the update.
    */
   public static void showUpdatePrompt(FlashActivity activity, boolean hasNew) {
      activity.configStore.setBoolean("isHasNew", Boolean.valueOf(hasNew));
      GlobalApp.getInstance().setShowUpgradeTip(hasNew);
   }

   /**
    * Called from the start-up task's thread: the next screen opens on the UI thread.
    */
   public static void enterApp(final FlashActivity activity) {
      activity.runOnUiThread(new Runnable() {
         public void run() {
            activity.gotoNextScreen();
         }
      });
   }

   /**
    * Shows the progress bar while the start-up task runs.
    */
   public void prepareScreen() {
      if(this.progressBar != null) {
         this.progressBar.setVisibility(View.VISIBLE);
      }
   }

   public void gotoNextScreen() {
      Intent intent;
      // The guide screen is always skipped.
      showGuide = false;
      if(showGuide) {
         this.startActivity(new Intent(this, GuideActivity.class));
         this.finish();
      }
      else {
         intent = new Intent(this, FrameActivity.class);
         // A shelf with at least one book opens on the bookshelf tab; an empty shelf opens on the
         // home tab.
         if(BookReaderDbHelper.getInstance(this.getApplicationContext()).bookshelfDao.getBookCount() > 0) {
            intent.putExtra("tab_activity_id", BookShelfActivity.class.getSimpleName());
         }
         else {
            intent.putExtra("tab_activity_id", TabHomeActivity.class.getSimpleName());
         }

         // NEW_TASK with CLEAR_TOP, followed by finish, leaves the frame on top and the splash
         // screen out of the back stack.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this.startActivity(intent);
         this.finish();
      }
   }

   private void initDisplayMetrics() {
      DisplayMetrics metrics = ViewDeviceUtils.getDisplayMetrics(this);
      // Stored globally; onResume uses these values to choose the tablet or phone start event.
      Constants.screenHeight = metrics.heightPixels;
      Constants.screenWidth = metrics.widthPixels;
   }

   private void initViews() {
      this.setContentView(R.layout.splash);
      this.splashView = this.findViewById(R.id.content_layout);
      this.progressBar = (ProgressBar)this.findViewById(R.id.progress_bar);
      if(this.progressBar != null) {
         this.progressBar.setVisibility(View.GONE);
      }
   }

   @Override
   public void onToggled(boolean exit) {
      this.shouldExit = exit;
   }

   public boolean shouldExit() {
      return this.shouldExit;
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Any child activity that returns, whatever its result, moves start-up on to the next
      // screen.
      this.gotoNextScreen();
   }

   @Override
   public void onBackPressed() {
      AppDialogUtils.showExitDialog(this);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      MobclickAgent.updateOnlineConfig(this);
      MobclickAgent.onError(this);
      NetworkUtils.updateNetworkName(this);
      this.configStore = new AppPrefs(this);
      this.initDisplayMetrics();
      this.initViews();
      this.apkName = ApiUrls.channelId + ".apk";
      BookScanner.setAppContext(this);
      if(!StatsUtils.isSdCardMounted(this)) {
         new AlertDialog.Builder(this).setMessage("未检测到SD卡,请检查SD卡是否正确插入!").setNegativeButton("确定", new FlashExitListener(this)).create().show();
      }
      else {
         // The result is stored in showGuide, but gotoNextScreen clears the flag before it reads
         // it.
         this.showGuide = this.checkAndUpdateVersion();
         new Handler().postDelayed(new FlashLauncher(this), 1500L);
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if(this.shouldExit()) {
         // Runs after super.onDestroy and ends the process only when onToggled has asked for an
         // exit.
         System.exit(0);
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Analytics errors are swallowed so that resuming never fails because of them.
      try {
         MobclickAgent.onResume(this);
         // Height 1280 and width 720 counts as a tablet start. Height 960 and width 540 counts as
         // a phone start, and so does a landscape 1280 by 720 screen, because its height is below
         // 1000.
         if(Constants.screenHeight >= 1000 && Constants.screenWidth >= 700) {
            MobclickAgent.onEvent(this, Constants.sendPadStartAction);
         }
         else {
            MobclickAgent.onEvent(this, Constants.sendMobileStartAction);
         }
      }
      catch(Exception ex) {
      }

   }

}
