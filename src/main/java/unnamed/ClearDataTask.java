/*
 * Deletes a file tree off the UI thread. A progress dialog is shown from onPreExecute until
 * onPostExecute, and a toast then reports whether deleteRecursively returned true.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

class ClearDataTask extends AsyncTask<String, Void, Boolean>
{
	private File dataFile;
	private ProgressDialog progressDialog;
	private Context context;

	public ClearDataTask(File dataFile, Context context) {
		this.dataFile = dataFile;
		this.context = context;
	}

	protected Boolean clearData(String... strings)
	{
		return AppDialogUtils.deleteRecursively(this.dataFile);
	}

	protected void showResult(Boolean result)
	{
		// Any exception from cancelling the dialog is swallowed so the result toast still appears.
		try {
			this.progressDialog.cancel();
		} catch (Exception e) {
		}
		// Only a directory that existed gives true; a missing path or a plain file shows the
		// failure text.
		if (result) {
			Toast.makeText(this.context, "清空数据成功！", 500).show();
		} else {
			Toast.makeText(this.context, "清空数据失败！", 500).show();
		}
	}

	protected Boolean doInBackground(String[] params)
	{
		return clearData(params);
	}

	protected void onPostExecute(Boolean result)
	{
		showResult(result);
	}

	protected void onPreExecute()
	{
		this.progressDialog = new ProgressDialog(this.context);
		this.progressDialog.setMessage("正在清空数据...");
		this.progressDialog.show();
	}
}
