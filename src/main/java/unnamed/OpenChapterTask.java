/*
 * Opens a chapter picked in the contents list behind a progress dialog. The background step
 * decides: a chapter file already on the card, or a price of 0 or less from the server, opens the
 * reader and closes the contents screen. Any other price starts the buy step with the fetched
 * chapter data. A failed lookup shows a retry toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.ChapterContentActivity;
import com.ixneren.reader.ui.ReadActivity;
import com.ixneren.reader.ui.view.ChapterContentView;

/**
 * Opens a chapter picked in the contents: in the reader when it is on the card or free, otherwise
 * through the buy step.
 */
public class OpenChapterTask extends AsyncTask<String, Void, Boolean> {
	final ChapterContentView view;
	private final BookInfo chapter;
	/**
	 * Stays null when the chapter file exists locally or the lookup failed; onPostExecute uses
	 * that to tell failure from a paid chapter.
	 */
	private ChapterDownloadState chapterData;
	private ProgressDialog progressDialog;

	public OpenChapterTask(ChapterContentView view, int position, BookInfo chapter) {
		this.view = view;
		this.chapter = chapter;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(ChapterContentView.getActivity(view));
		progressDialog.setMessage("正在加载中...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		String bookId = ChapterContentView.getBookId(view);
		// A chapter already on the card opens without asking the server.
		if (FileUtils.exists(BookInfo.buildPath(bookId, chapter.getName())))
			return true;
		try {
			// The chapter's name is taken as its number; a non-numeric name throws, is caught, and
			// ends as false with no data.
			chapterData = new BookRepository(view.getContext()).getBookInfo(bookId, Integer.parseInt(chapter.getName()));
			// A price of 0 or less counts as free, so the chapter opens directly.
			return chapterData != null && chapterData.price <= 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// The dialog is cancelable, so the user may have closed it already.
		progressDialog.cancel();
		ChapterContentActivity activity = ChapterContentView.getActivity(view);
		if (result) {
			Intent intent = ChapterContentView.createIntent(view, chapter.getName());
			intent.setClass(activity, ReadActivity.class);
			activity.startActivity(intent);
			// The contents screen is finished so that back from the reader does not return to it.
			activity.finish();
		} else if (chapterData == null) {
			Toast.makeText(activity, "加载信息失败，稍候重试！", Toast.LENGTH_SHORT).show();
		} else {
			BookDetail book = new BookDetail();
			book.setBookId(ChapterContentView.getBookId(view));
			book.setBookName(activity.getBookData(activity).getTitle());
			// The chapter is paid for, so the buy step gets the fetched chapter data and a book
			// made from the contents screen's id and title.
			new BuyBookInfoTask(activity, chapterData, book, chapter, true).execute(new String[] { "" });
		}
	}
}
