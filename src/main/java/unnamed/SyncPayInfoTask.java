/*
 * Uploads the paid chapters through BookRepository.uploadBookshelf in the background behind a
 * progress dialog, then finishes the chapter-download activity. Upload errors are only logged and
 * the result is always "ok", so the screen closes whether or not the upload worked.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.ixneren.reader.ui.ChapterDownloadActivity;

import java.util.List;

public class SyncPayInfoTask extends AsyncTask<String, Integer, String> {
	private Context context;
	private ProgressDialog progressDialog = null;
	private String bookId;
	private List chapters;
	final ChapterDownloadActivity activity;
	
	public SyncPayInfoTask(ChapterDownloadActivity activity, Context context, String bookId, List chapters) {
		this.activity = activity;
		this.context = context;
		this.bookId = bookId;
		this.chapters = chapters;
	}

	protected String syncPayInfo(String... params) {
		// context serves the repository and activity serves the dialog; PaymentResultHandler
		// passes the same activity for both.
		BookRepository bookRepository = new BookRepository(context);
		try {
			bookRepository.uploadBookshelf(chapters, bookId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "ok";
	}

	protected void onSyncDone(String result) {
		progressDialog.dismiss();
		// The dialog is dismissed before its activity is finished.
		activity.finish();
	}
	
	@Override
	protected String doInBackground(String... params) {
		return syncPayInfo(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		onSyncDone(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在同步付费信息...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
}
