/*
 * Handles a dialog on the read screen. On the positive button it takes the id and title of the
 * book open in ReaderController, saves them as a new BookEntity and dispatches it on the
 * MessageBus. On either button it then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

import com.ixneren.reader.ui.ReadActivity;

public class AddToShelfDialogListener implements DialogInterface.OnClickListener {

	final ReadActivity activity;

	public AddToShelfDialogListener(ReadActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		if (which == DialogInterface.BUTTON_POSITIVE) {
			ReaderController readerController = (ReaderController) ReaderController.getInstance();
			String bookId = null;
			String bookTitle = null;
			// If there is no book model, no ReaderSession source, or no chapter carrying a book,
			// the method returns before finish(), so the activity stays open.
			if (readerController.bookModel != null) {
				if (readerController.bookModel.source instanceof ReaderSession) {
					ChapterItem chapter = (ChapterItem) (((ReaderSession) (readerController.bookModel.source)).file);
					if (chapter != null && chapter.getBookEntity() != null) {
						BookEntity book = chapter.getBookEntity();
						bookId = book.getBookId();
						bookTitle = book.getTitle();
					} else {
						return;
					}
				} else {
					return;
				}
			} else {
				return;
			}

			final BookEntity book = new BookEntity();
			book.setDownloadCount("" + System.currentTimeMillis());
			book.setBookId(bookId);
			book.setTitle(bookTitle);
			BookReaderDbHelper.getInstance(activity.getApplicationContext()).readDao.saveBook(book);

			Message msg = Message.obtain();
			msg.what = 513;
			msg.obj = book;
			MessageBus.dispatch(msg);
		}
		activity.finish();
	}

}
