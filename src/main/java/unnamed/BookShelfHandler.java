/*
 * Applies shelf updates, posted as messages, to BookShelfActivity's book list and adapter. Codes
 * 513 and 514 move the book in msg.obj to the top of the list, and 513 also updates the book
 * count. Codes 515 and 516 only refresh the adapter, and 517 carries a book id string instead of a
 * book.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixneren.reader.ui.BookShelfActivity;

public class BookShelfHandler extends Handler {

	final BookShelfActivity activity;
	
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that creates it, so
	 * list updates run on that thread.
	 */
	public BookShelfHandler(BookShelfActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 513) {
			try {
				// Removing and then adding at index 0 moves an existing book to the front, relying
				// on BookEntity equality; a book not yet listed is simply inserted at the front.
				this.activity.getBooks(this.activity).remove(
						(BookEntity) msg.obj);
				this.activity.getBooks(this.activity).add(0, (BookEntity) msg.obj);
				this.activity.getBookAdapter(this.activity).notifyDataSetChanged();
				this.activity.setBookCount(this.activity, this.activity.getBooks(this.activity).size());
			} catch (Exception e) {

			}
		} else if (msg.what == 514) {
			this.activity.getBooks(this.activity).remove((BookEntity) msg.obj);
			this.activity.getBooks(this.activity).add(0, (BookEntity) msg.obj);
			try {
				this.activity.getBookAdapter(this.activity).notifyDataSetChanged();
			} catch (Exception e) {

			}
		} else if (msg.what == 515) {
			try {
				this.activity.getBookAdapter(this.activity).notifyDataSetChanged();
			} catch (Exception e) {

			}
		} else if (msg.what == 517) {// 图书下载成功
			try {
				this.activity.getBookAdapter(this.activity).notifyDataSetChanged();
			} catch (Exception e) {

			}
			// A probe entity with only the id set is used with contains and indexOf, so a match
			// needs BookEntity.equals to accept an entity that holds only the id.
			String bookId = (String) msg.obj;
			BookEntity book = new BookEntity();
			book.setBookId(bookId);
			if (this.activity.getBooks(this.activity).contains(book)) {
				String title = ((BookEntity) this.activity.getBooks(
						this.activity)
						.get(this.activity.getBooks(this.activity)
								.indexOf(book))).getTitle();
				Toast.makeText(activity, "《" + title + "》下载完成",
						Toast.LENGTH_SHORT).show();
			}
		} else if (msg.what == 516) {
			try {
				this.activity.getBookAdapter(this.activity).notifyDataSetChanged();
			} catch (Exception e) {

			}
		}
	}
}
