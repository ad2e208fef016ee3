/*
 * Rebuilds the chapter catalog for the book shown by PayedChapterActivity in the background.
 * Before starting, it shows a cancelable progress dialog. In the background it deletes the cached
 * dir.ski file, reads the book items and chapter list through BookRepository, and restores the
 * selected chapter index. Back on the main thread it closes the dialog and either binds the
 * chapters or shows a failure toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.PayedChapterActivity;

import java.util.List;

public class RefreshCatalogTask extends AsyncTask<String, Integer, Boolean> {
	final PayedChapterActivity activity;

	private ProgressDialog progressDialog = null;

	/**
	 * Filled in loadCatalog and read in showResult, carrying the items from the background thread
	 * to the main thread.
	 */
	private List chapters = null;

	RefreshCatalogTask(PayedChapterActivity context) {
		this.activity = context;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return loadCatalog(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在刷新目录...");
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	protected Boolean loadCatalog(String... params) {
		boolean catalogChanged = false;
		// The cached catalog file is deleted first, so the list is read fresh from the repository.
		if (FileUtils.exists(AppConfig.bookDir + "/" + PayedChapterActivity.getBookId(activity) + "/dir.ski")) {
			FileUtils.deleteFile(AppConfig.bookDir + "/" + PayedChapterActivity.getBookId(activity) + "/dir.ski");
		}

		try {
			// A failure of getBookItems is only printed, so chapters may stay null while the task
			// still returns true.
			try {
				chapters = new BookRepository(activity.getApplicationContext()).getBookItems(PayedChapterActivity.getBookId(activity));
			} catch (Exception e) {
				e.printStackTrace();
			}

			PayedChapterActivity.setChapters(activity, new BookRepository(activity.getApplicationContext()).fetchChapterList(PayedChapterActivity.getBookId(activity)));

			if (PayedChapterActivity.getSelectedChapter(activity) != null) {
				PayedChapterActivity.setChapterIndex(activity, PayedChapterActivity.findChapterIndex(activity, PayedChapterActivity.getSelectedChapter(activity)));
			}
		} catch (ApiException ex) {
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		catalogChanged = true;
		return catalogChanged;
	}

	protected void showResult(Boolean result) {
		super.onPostExecute(result);

		try {
			// Any exception from dismiss() is swallowed, so the result is still shown.
			progressDialog.dismiss();
		} catch (Exception e) {
		}

		if (result) {
			PayedChapterActivity.bindChaptersFor(activity, chapters);
		} else {
			Toast.makeText(this.activity, "刷新目录失败、请在网络状态良好状态下重新进入。", Toast.LENGTH_SHORT).show();
		}
	}

}
