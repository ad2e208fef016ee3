/*
 * Submits a feedback text in the background while an indeterminate, cancelable progress dialog
 * shows. On success it toasts and finishes the activity; on failure it toasts and leaves the
 * activity open.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.CommitSuggestActivity;

import java.io.IOException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class CommitSuggestTask extends AsyncTask<String, Void, Boolean> {
	private ProgressDialog prgDialog = null;
	final CommitSuggestActivity activity;
	/**
	 * The text to send; the arguments passed to execute are ignored.
	 */
	private String content;

	public CommitSuggestTask(CommitSuggestActivity activity,String content) {
		this.activity = activity;
		this.content=content;
	}

	protected Boolean submitSuggestion(String... params) {
		// Stays false unless the device is online and addFeedback returns 0; being offline, a
		// non-zero code, or any of the caught exceptions all give false.
		boolean result = false;
		try {
			boolean isOnline = ViewDeviceUtils.isOnline(activity);
			if (isOnline) {
				BookRepository repository = new BookRepository(activity);
				int ret = repository.addFeedback(content);
				if (ret == 0) {
					result = true;
				} else {
					// this runs off the UI thread, so the toast is posted to it
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, "没有网络连接、请检查手机网络设置。", 500).show();
						}
					});
				}
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void showResult(Boolean result) {
		// The base onPostExecute does nothing, so this call only comes before the result handling.
		super.onPostExecute(result);
		try {
			prgDialog.cancel();
		} catch (Exception e) {
		}
		// Only a true result finishes the activity.
		if (result) {
			Toast.makeText(activity,"发表成功！", 300).show();
			activity.finish();
		} else {
			Toast.makeText(activity,"发表失败！", 300).show();
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return this.submitSuggestion(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		this.showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.prgDialog = new ProgressDialog(activity);
		this.prgDialog.setMessage("正在提交内容...");
		this.prgDialog.setIndeterminate(true);
		// Because the dialog is cancelable, the user can close it while the task keeps running.
		this.prgDialog.setCancelable(true);
		this.prgDialog.show();
	}

}
