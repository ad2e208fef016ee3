/*
 * Downloads an application package from ApiUrls.getUpdateUrl() into AppConfig.baseDir while a
 * progress dialog is shown, and on success asks the system to open the saved file as a package
 * archive. onPreExecute creates the dialog, and onProgressUpdate and onPostExecute use it later.
 * AsyncTask runs onPreExecute first on the UI thread, so the dialog exists before any progress
 * arrives. doInBackground streams the response into a file named after ApiUrls.channelId, and
 * onPostExecute builds that same path again to launch the installer.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.BookShelfActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloadTask extends AsyncTask<String, String, Boolean> {
	
	/**
	 * Serves only as the parent of the progress dialog; the separate context field launches the
	 * installer and shows the failure toast.
	 */
	final BookShelfActivity activity;
	
	private ProgressDialog progressDialog = null;

	private Context context;
	
	public ApkDownloadTask(BookShelfActivity activity,Context context){
		super();
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	protected void onProgressUpdate(String[] values) {
		// values[0] is the percentage string sent by publishProgress, for example "42".
		progressDialog.setMessage("正在下载,进度"+values[0]+"%");
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Any failure while dismissing is ignored so that the result is still acted on.
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		
		}
		// A cancelled task neither opens the installer nor shows the failure message.
		if (!isCancelled()) {
			if (result) {
				Intent intent = new Intent();   
		        // NEW_TASK lets the activity start even when the context is not an Activity.
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);        
		        intent.setAction(android.content.Intent.ACTION_VIEW);    
	        	intent.setDataAndType(Uri.fromFile(new File(AppConfig.baseDir+"/"+ApiUrls.channelId+".apk")),
	        			"application/vnd.android.package-archive");
	        	context.startActivity(intent);
			} else {
				Toast.makeText(this.context, "下载新版本失败,"
						+ "请检查网络及手机扩展卡是否正常。",
						Toast.LENGTH_SHORT).show();
			}
			
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在准备下载...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		
		
		publishProgress("0");
		String SDCardRoot = AppConfig.baseDir;
		
		// The params argument plays no part; the address always comes from ApiUrls.getUpdateUrl().
		String url = ApiUrls.getUpdateUrl();
		boolean downloaded=false;
		try {
			URL myURL = new URL(url);
			URLConnection conn = myURL.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(5 * 1000);
			conn.connect();
			InputStream is = conn.getInputStream();
			// getContentLength gives -1 when the server sends no length, and the total > 0 check
			// below then skips the percentage updates.
			long total = conn.getContentLength();
			File file1 = new File(SDCardRoot + "/");
			// 如果目录不存在创建
			if (!file1.exists()) {
				file1.mkdirs();
			}

			File file = new File(SDCardRoot + "/" + ApiUrls.channelId + ".apk");
			// An earlier download is removed first so the new bytes never mix with stale content.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[100 * 1024];
			int readSize = 0;
			long readedSize = 0;
			while (true) {
				readSize = is.read(buffer);
				// The percentage uses the bytes read so far: with a total of 2,000,000 and 500,000
				// bytes read, 500000 * 100 / 2000000 gives 25. Multiplying by 100L keeps the
				// product in long.
				readedSize += readSize;
				// read returns -1 only at end of stream; only then is the file flushed and closed
				// and the download marked complete.
				if (readSize >= 0) {
					fos.write(buffer, 0, readSize);
				} else {
					fos.flush();
					fos.close();
					is.close();
					downloaded = true;
					break;
				}
				// 计算下载的百分比
				if (total > 0)
					publishProgress("" + (int) ((readedSize * 100L) / total));
			}
		} catch (IOException e) {
			downloaded = false;
			e.printStackTrace();
		}catch(Exception e){
			
		}
		// 100 is published even after a failure, just before the result is returned.
		publishProgress("100");
		return downloaded;
	}
	
}
