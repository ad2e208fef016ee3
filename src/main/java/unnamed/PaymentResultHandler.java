/*
 * Handles payment results for the chapter-download screen. On success (what 0x110) it saves the
 * book locally and posts it on the message bus. It then queues the selected chapters as one
 * download batch, posts a second message, and starts SyncPayInfoTask, which finishes the activity
 * when done. On failure (0x100) it finishes the activity at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixneren.reader.ui.ChapterDownloadActivity;
import com.ixneren.reader.ui.util.GlobalApp;

import java.util.List;

public class PaymentResultHandler extends Handler {
	final ChapterDownloadActivity activity;

	public PaymentResultHandler(ChapterDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0x110) {
			Toast.makeText(activity, "支付成功！", Toast.LENGTH_SHORT).show();

			BookDetail b = ChapterDownloadActivity.getBookDetail(activity);
			if (b != null) {
				BookEntity entity = new BookEntity();
				entity.setBookId(b.getBookId());
				entity.setTitle(b.getBookName());
				entity.setAuthor(b.getCoverUrl());
				entity.setCover(b.getAuthor());
				entity.reset(b.getCategoryId());

				try {
					new BookRepository(activity.getApplicationContext()).addLocalBook(entity);
				} catch (final ApiException e) {
					e.printStackTrace();
				}

				Message message = Message.obtain();
				// Message 513 carries the saved entity in obj; the later message 515 carries no
				// object.
				message.what = 513;
				message.obj = entity;
				MessageBus.dispatch(message);
			}

			TaskQueue queue = GlobalApp.getInstance().getTaskQueue();

			for (BookInfo chapter : (List<BookInfo>) ChapterDownloadActivity.getSelectedChapters(activity)) {
				// Each selected chapter is tagged with the book id through setCoverUrl before the
				// batch is queued.
				chapter.setCoverUrl(ChapterDownloadActivity.getBookId(activity));
			}

			queue.add(new Batch(ChapterDownloadActivity.getBookId(activity), ChapterDownloadActivity.getSelectedChapters(activity)));

			Message message = Message.obtain();
			message.what = 515;
			MessageBus.dispatch(message);

			new SyncPayInfoTask(activity, activity, ChapterDownloadActivity.getBookId(activity), ChapterDownloadActivity.getSelectedChapters(activity)).execute("");
		} else if (msg.what == 0x100) {
			Toast.makeText(activity, "支付失败！", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
