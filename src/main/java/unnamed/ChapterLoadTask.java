/*
 * Checks on a background thread whether a chapter can be shown, behind a non-cancelable progress
 * dialog, then acts on the main thread. A ready chapter goes to the manager's loadChapterWithUi.
 * Otherwise the page view drops its purchase state, opens the chapter through the manager, and a
 * runnable calling the callback is posted. The error branch and the not-ready branch differ only
 * in which runnable is posted, and both call onLoaded.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.util.GlobalApp;

class ChapterLoadTask extends AsyncTask {
	final ChapterManager manager;
	private ProgressDialog progressDialog = null;
	private String errorMessage = null;
	private String bookId;
	private BookInfo chapter;
	LoadCallback callback;

	ChapterLoadTask(ChapterManager manager, String bookId, BookInfo chapter, LoadCallback callback) {
		this.manager = manager;
		this.bookId = bookId;
		this.chapter = chapter;
		this.callback = callback;
	}

	/**
	 * The chapter's name must parse as an int, because it is passed as the chapter number; a
	 * NumberFormatException leaves ready false with no error message, so the not-ready branch
	 * runs.
	 */
	protected Boolean checkChapterStatus(String... params) {
		boolean ready = false;
		BookRepository loader = new BookRepository(GlobalApp.getInstance());
		try {
			ChapterDownloadState state = loader.getBookInfo(this.bookId, Integer.parseInt(this.chapter.getName()));
			// Ready when the chapter is free or bought, or has no price.
			if (state.isFree == 1 || state.price <= 0) {
				ready = true;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
			this.errorMessage = e2.getLocalizedMessage();
		}
		return Boolean.valueOf(ready);
	}

	protected void onChapterChecked(Boolean ready) {
		super.onPostExecute(ready);
		try {
			// Any failure to dismiss is ignored, so the result is still handled below.
			this.progressDialog.dismiss();
		} catch (Exception e) {
		}
		if (ready.booleanValue()) {
			this.manager.loadChapterWithUi((ReaderController) ReaderController.getInstance(), this.manager, this.chapter, this.callback);
		} else if (this.errorMessage != null) {
			ReaderController reader = (ReaderController) ReaderController.getInstance();
			reader.pageView.clearPurchase();
			reader.pageView.openChapter(this.manager, this.chapter);
			if (this.callback != null) {
				reader.getActivity().runOnUiThread(new LoadFailedRunnable(this));
			}
		} else {
			ReaderController reader = (ReaderController) ReaderController.getInstance();
			reader.pageView.clearPurchase();
			reader.pageView.openChapter(this.manager, this.chapter);
			if (this.callback != null) {
				reader.getActivity().runOnUiThread(new LoadDoneRunnable(this));
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return checkChapterStatus((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onChapterChecked((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.progressDialog = new ProgressDialog(ReadActivity.activity);
		this.progressDialog.setMessage("正在加载...");
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
	}
}
