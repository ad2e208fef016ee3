/*
 * Handles clicks from three read-menu buttons by comparing the clicked view with each stored
 * button. The shelf button looks up the open book in the database and asks whether to add it only
 * when it is not saved yet, passing the answer to AddToShelfConfirmListener. The download button
 * starts a BookmarkAddTask. The chapter list button opens ChapterDownloadActivity for the open
 * book.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ixneren.reader.ui.ChapterDownloadActivity;
import com.ixneren.reader.ui.ReadActivity;

public class ReadMenuClickListener implements View.OnClickListener {

	/**
	 * AddToShelfConfirmListener reads this field through its parent reference to reach the
	 * application context.
	 */
	final ReadActivity activity;

	final ImageView chapterListButton;

	final ImageView downloadButton;

	final ImageView shelfButton;

	public ReadMenuClickListener(ReadActivity activity, ImageView shelfButton, ImageView downloadButton, ImageView chapterListButton) {
		this.activity = activity;
		this.shelfButton = shelfButton;
		this.downloadButton = downloadButton;
		this.chapterListButton = chapterListButton;
	}

	@Override
	public void onClick(View v) {
		if (v == shelfButton) {
			ReaderController readerController = (ReaderController) ReaderController.getInstance();
			String bookId = null;
			String bookName = null;
			// Returns early when no ReaderSession with a chapter and a book is open, because there
			// is then no book id to look up.
			if (readerController.bookModel != null && readerController.bookModel.source instanceof ReaderSession) {
				ChapterItem chapter = (ChapterItem) (((ReaderSession) (readerController.bookModel.source)).file);
				if (chapter != null && chapter.getBookEntity() != null) {
					BookEntity book = chapter.getBookEntity();
					bookId = book.getBookId();
					bookName = book.getTitle();
				} else {
					return;
				}
			} else {
				return;
			}
			final BookEntity book = BookReaderDbHelper.getInstance(activity.getApplicationContext()).readDao.findBook(bookId);
			// One listener handles both dialog buttons. A book that is already saved only triggers
			// a refresh of the reader state.
			if (book == null) {
				final AddToShelfConfirmListener listener = new AddToShelfConfirmListener(this, bookId, bookName);
				new AlertDialog.Builder(activity).setTitle("提示").setMessage("喜欢就加入书架吧！").setPositiveButton("确定", listener).setNegativeButton("取消", listener)
						.show();
			} else {
				ReaderController.getInstance().refreshState();
			}
		}

		// The BookmarkAddTask receives only the activity and an empty string parameter.
		if (v == downloadButton) {
			final BookmarkAddTask bookTask = new BookmarkAddTask(activity);
			bookTask.execute("");
		}

		if (v == chapterListButton) {
			Intent intent = new Intent(activity, ChapterDownloadActivity.class);
			ReaderController readerController = (ReaderController) ReaderController.getInstance();
			// When no book is open, the intent is never started and the click does nothing.
			if (readerController.bookModel != null && readerController.bookModel.source instanceof ReaderSession) {
				ChapterItem chapter = (ChapterItem) (((ReaderSession) (readerController.bookModel.source)).file);
				if (chapter != null && chapter.getBookEntity() != null) {
					BookEntity book = chapter.getBookEntity();
					intent.putExtra("bookId", book.getBookId());
					// The book is sent twice: once as its id and once converted with toDbEntity().
					intent.putExtra("book", book.toDbEntity());
					activity.startActivity(intent);
				}
			}
		}
	}

}
