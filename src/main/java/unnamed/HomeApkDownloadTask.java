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

public class HomeApkDownloadTask extends AsyncTask<String, String, Boolean> {
  final TabHomeActivity activity;
  private Context context;
  private ProgressDialog progressDialog = null;

  public HomeApkDownloadTask(TabHomeActivity paramTabHomeActivity, Context paramContext) {
    this.activity = paramTabHomeActivity;
    this.context = paramContext;
  }

  protected void onDownloadFinished(Boolean paramBoolean) {
    try {
      this.progressDialog.dismiss();
    } catch (Exception localException) {
    }
    if (!isCancelled()) {
      if (paramBoolean.booleanValue()) {
        Intent localIntent = new Intent();
        localIntent.addFlags(268435456);
        localIntent.setAction("android.intent.action.VIEW");
        localIntent.setDataAndType(Uri.fromFile(new File(AppConfig.baseDir + "/" + ApiUrls.channelId + ".apk")), "application/vnd.android.package-archive");
        this.context.startActivity(localIntent);
        return;
      }
      Toast.makeText(this.context, "下载新版本失败,请检查网络及手机扩展卡是否正常。", 0).show();
    }
  }

  protected void updateProgress(String... paramArrayOfString) {
    this.progressDialog.setMessage("正在下载,进度" + paramArrayOfString[0] + "%");
  }

  protected Boolean downloadApk(String... paramArrayOfString) {
    publishProgress(new String[] { "0" });
    String str = ApiUrls.getUpdateUrl();
    boolean bool = false;
    try {
      URLConnection localURLConnection = new URL(str).openConnection();
      localURLConnection.setConnectTimeout(5000);
      localURLConnection.setReadTimeout(5000);
      localURLConnection.connect();
      InputStream localInputStream = localURLConnection.getInputStream();
      long l1 = localURLConnection.getContentLength();
      File localFile1 = new File(AppConfig.baseDir + "/");
      if (!localFile1.exists())
        localFile1.mkdirs();
      File localFile2 = new File(AppConfig.baseDir + "/" + ApiUrls.channelId + ".apk");
      if (localFile2.exists())
        localFile2.delete();
      localFile2.createNewFile();
      FileOutputStream localFileOutputStream = new FileOutputStream(localFile2);
      byte[] arrayOfByte = new byte[102400];
      long l2 = 0L;
      while (true) {
        int i = localInputStream.read(arrayOfByte);
        l2 += i;
        if (i < 0) {
          localFileOutputStream.flush();
          localFileOutputStream.close();
          localInputStream.close();
          bool = true;
          break;
        }
        localFileOutputStream.write(arrayOfByte, 0, i);
        publishProgress(new String[] { "" + (int)(100L * l2 / l1) });
      }
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
      bool = false;
    } catch (Exception localException) {
    }
    publishProgress(new String[] { "100" });
    return Boolean.valueOf(bool);
  }

  protected Boolean doInBackground(String... paramArrayOfString) {
    return downloadApk(paramArrayOfString);
  }

  protected void onPostExecute(Boolean paramBoolean) {
    onDownloadFinished(paramBoolean);
  }

  protected void onPreExecute() {
    super.onPreExecute();
    this.progressDialog = new ProgressDialog(this.activity);
    this.progressDialog.setMessage("正在准备下载...");
    this.progressDialog.setCanceledOnTouchOutside(false);
    this.progressDialog.show();
  }

  protected void onProgressUpdate(String... paramArrayOfString) {
    updateProgress(paramArrayOfString);
  }
}
