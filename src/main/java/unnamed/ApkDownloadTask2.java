/*
 * Downloads the update APK in the background and hands it to the system package installer.
 * onPreExecute shows a progress dialog. doInBackground streams the file from
 * ApiUrls.getUpdateUrl() to baseDir/channelId.apk and publishes percent strings, which
 * onProgressUpdate writes into the dialog. onPostExecute dismisses the dialog and either launches
 * the install intent or shows a failure toast. The dialog field is created in onPreExecute and
 * read by the later callbacks, so they rely on that call order.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.TabHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloadTask2 extends AsyncTask<String, String, Boolean> {
  final TabHomeActivity activity;
  private Context context;
  private ProgressDialog progressDialog = null;

  public ApkDownloadTask2(TabHomeActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  protected void onDownloadFinished(Boolean success) {
    try {
      this.progressDialog.dismiss();
    } catch (Exception exception) {
    }
    // A cancelled task neither opens the installer nor shows the failure toast.
    if (!isCancelled()) {
      if (success.booleanValue()) {
        Intent intent = new Intent();
        // Lets startActivity succeed even when the stored context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        // This path must match the file that downloadApk writes.
        intent.setDataAndType(Uri.fromFile(new File(AppConfig.baseDir + "/" + ApiUrls.channelId + ".apk")), "application/vnd.android.package-archive");
        this.context.startActivity(intent);
        return;
      }
      Toast.makeText(this.context, "下载新版本失败,请检查网络及手机扩展卡是否正常。", Toast.LENGTH_SHORT).show();
    }
  }

  protected void updateProgress(String... params) {
    this.progressDialog.setMessage("正在下载,进度" + params[0] + "%");
  }

  protected Boolean downloadApk(String... params) {
    publishProgress(new String[] { "0" });
    String url = ApiUrls.getUpdateUrl();
    boolean finished = false;
    try {
      URLConnection connection = new URL(url).openConnection();
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      connection.connect();
      InputStream in = connection.getInputStream();
      long length = connection.getContentLength();
      File dir = new File(AppConfig.baseDir + "/");
      // Creates the download directory, including any missing parents, before the file is created.
      if (!dir.exists())
        dir.mkdirs();
      File apkFile = new File(AppConfig.baseDir + "/" + ApiUrls.channelId + ".apk");
      // Removes any older copy so the download starts from an empty file.
      if (apkFile.exists())
        apkFile.delete();
      apkFile.createNewFile();
      FileOutputStream out = new FileOutputStream(apkFile);
      byte[] buffer = new byte[102400];
      long done = 0L;
      while (true) {
        int count = in.read(buffer);
        done += count;
        if (count < 0) {
          out.flush();
          out.close();
          in.close();
          finished = true;
          break;
        }
        out.write(buffer, 0, count);
        // The percent is bytes done times 100 divided by the content length. For example, 51200
        // bytes of 204800 gives "25".
        publishProgress(new String[] { "" + (int)(100L * done / length) });
      }
    } catch (IOException e) {
      e.printStackTrace();
      finished = false;
    } catch (Exception exception) {
    }
    // "100" is published whether or not the download succeeded, just before the result is
    // returned.
    publishProgress(new String[] { "100" });
    return Boolean.valueOf(finished);
  }

  protected Boolean doInBackground(String... params) {
    return downloadApk(params);
  }

  protected void onPostExecute(Boolean success) {
    onDownloadFinished(success);
  }

  protected void onPreExecute() {
    super.onPreExecute();
    this.progressDialog = new ProgressDialog(this.activity);
    this.progressDialog.setMessage("正在准备下载...");
    this.progressDialog.setCanceledOnTouchOutside(false);
    this.progressDialog.show();
  }

  protected void onProgressUpdate(String... params) {
    updateProgress(params);
  }
}
