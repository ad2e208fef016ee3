/*
 * Runs the splash-screen startup work off the UI thread and then enters the app. It compares the
 * installed version code with the server's value and tells the activity whether to prompt for an
 * update, restores the account from saved preferences or syncs it with the server, and, when
 * logged in, asks the server to confirm the account and stores the answer in GlobalApp. When the
 * device is offline it skips these checks and reports the problem through a progress toast.
 * FlashActivity.enterApp is called at the end.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.FlashActivity;
import com.ixneren.reader.ui.util.GlobalApp;

public class FlashInitTask extends AsyncTask {
    /**
     * Filled from BookRepository.getVersionInfo; its width field is compared against the installed
     * version code.
     */
    private Dimension versionInfo;
    final FlashActivity activity;

    FlashInitTask(FlashActivity activity) {
        super();

        this.versionInfo = null;
        this.activity = activity;
    }

    protected String runStartup(String[] params) {
        PackageManager packageManager;

        packageManager = null;
        try {
            packageManager = this.activity.getPackageManager();
            // Both outcomes of this package lookup set the GlobalApp login flag to false.
            packageManager.getPackageInfo("com.ixneren.singlebook", 0);
            GlobalApp.getInstance().setLoggedIn(false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            GlobalApp.getInstance().setLoggedIn(false);
        }

        boolean isOnline = ViewDeviceUtils.isOnline(this.activity);

        if (isOnline) {
            // check version
            int version = 1;
            try {
                packageManager = this.activity.getPackageManager();
                version = packageManager.getPackageInfo(this.activity.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            try {
                this.versionInfo = new BookRepository(this.activity.getApplicationContext()).getVersionInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing version answer counts as no update needed.
            if (this.versionInfo == null) {
                FlashActivity.showUpdatePrompt(this.activity, false);
            } else {
                boolean needsUpdate;
                // Installed version 5 against server width 6 needs an update; 6 or more does not.
                if (version >= this.versionInfo.width) {
                    needsUpdate = false;
                } else {
                    needsUpdate = true;
                }
                FlashActivity.showUpdatePrompt(this.activity, needsUpdate);
            }

            try {
                // When the guide is shown the account is synced with the server instead of being
                // read from preferences.
                if (this.activity.showGuide) {
                    if (isOnline) {
                        Account.syncAccount(this.activity);
                    } else {
                        Account.setLoggedIn(false);
                    }
                } else {
                    SharedPreferences sharedPreferences = this.activity.getSharedPreferences(
                            Account.savedUserInfoPrefs,
                            0);

                    String name = sharedPreferences.getString("name",
                            null);
                    String password = sharedPreferences.getString(
                            "password", null);
                    String telephone = sharedPreferences.getString(
                            "telephone", null);
                    int id = sharedPreferences.getInt("uid", 0);
                    // Saved credentials count only when uid is non-zero and both name and password
                    // are present; telephone may be null.
                    if (id == 0 || name == null || password == null) {
                        if (isOnline) {
                            Account.syncAccount(this.activity);
                        } else {
                            Account.setLoggedIn(false);
                        }
                    } else {
                        Account.setUserName(name);
                        Account.setPassword(password);
                        Account.setUid(id);
                        Account.setTelephone(telephone);
                        Account.setLoggedIn(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // show offline message
            this.publishProgress(new String[]{"0", "没有网络连接、请检查手机网络设置。"});
        }
        // Runs after both branches; when the account is logged in, the server check's result
        // overwrites the GlobalApp flag set at the start.
        if (Account.isLoggedIn()) {
            try {
                GlobalApp.getInstance().setLoggedIn(new BookRepository(this.activity.getApplicationContext()).checkAccount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The activity is entered from the background thread, before onPostExecute.
        FlashActivity.enterApp(this.activity);

        return null;
    }

    protected void finishStartup(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runStartup((String[]) params);
    }

    protected void onPostExecute(Object result) {
        finishStartup((String) result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // values[1] carries the message text; values[0] is not read here.
        Toast.makeText(this.activity, (String) values[1], Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPreExecute() {

    }
}
