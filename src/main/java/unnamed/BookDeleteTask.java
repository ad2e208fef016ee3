/*
 * Removes a book's record from the shelf database in the background, optionally deletes its folder
 * under AppConfig.bookDir, and then tells BookShelfActivity to drop the book from its displayed
 * list. The progress dialog is built in the constructor, shown in onPreExecute and cancelled in
 * onPostExecute.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixneren.reader.ui.BookShelfActivity;

public class BookDeleteTask extends AsyncTask<Boolean, Void, Boolean> {

	final BookShelfActivity activity;
	
	private ProgressDialog progressDialog;

	private BookEntity book;
	private boolean deleteFile;

	BookDeleteTask(BookShelfActivity activity,boolean deleteFile0, BookEntity book0) {
		super();
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在删除");
		// Picks the shelf list's own instance equal to book0, so removeBook later gets the list's
		// object. If book0 is not in the list, indexOf gives -1 and get throws.
		this.book = (BookEntity) this.activity.getBooks(activity).get(this.activity.getBooks(this.activity).indexOf(book0));
		
		this.deleteFile = deleteFile0;
	}

	@Override
	protected Boolean doInBackground(Boolean... params) {
		
		BookReaderDbHelper.getInstance(this.activity).bookshelfDao.deleteBook(this.book.getBookId());
		
		// True when DeleteBookListener starts the task and false when RemoveFromShelfListener
		// starts it.
		if (this.deleteFile) {
			FileUtils.deleteDir(AppConfig.bookDir+
					"/"+ book.getBookId());
		}
		return true;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		try {
			progressDialog.cancel();
		} catch (Exception e) {

		}
		progressDialog = null;

		if (result) {
			Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
			this.activity.removeBook(this.activity,book);
		} else {
			Toast.makeText(this.activity, "删除失败", Toast.LENGTH_SHORT).show();
		}
	}

}
