/*
 * Handles both buttons of the add-to-shelf dialog that ReadMenuClickListener shows. On the
 * positive button it dispatches the book id, saves a new BookEntity for the book and dispatches
 * that entity. On either button it then refreshes the reader state.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

class AddToShelfConfirmListener implements DialogInterface.OnClickListener {

	final ReadMenuClickListener parent;
	final String bookId;
	final String bookName;

	AddToShelfConfirmListener(ReadMenuClickListener readMenuClickListener, String bookId, String bookName) {
		this.parent = readMenuClickListener;
		this.bookId = bookId;
		this.bookName = bookName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		if (which == DialogInterface.BUTTON_POSITIVE) {
			MessageBus.dispatch(Message.obtain(null, 770, bookId));

			final BookEntity book = new BookEntity();
			// The download count field holds the current time in milliseconds as text, for example
			// "1700000000000".
			book.setDownloadCount("" + System.currentTimeMillis());
			book.setBookId(bookId);
			book.setTitle(bookName);
			BookReaderDbHelper.getInstance(parent.activity.getApplicationContext()).readDao.saveBook(book);

			Message msg = Message.obtain();
			msg.what = 513;
			msg.obj = book;
			MessageBus.dispatch(msg);
		}
		ReaderController.getInstance().refreshState();
	}
}
