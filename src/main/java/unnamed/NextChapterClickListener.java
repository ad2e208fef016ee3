/*
 * Handles the read menu's next-chapter button. When the open ReaderSession has a next chapter, it
 * loads that chapter and lets NextChapterCallback update the seek bar. Otherwise it hides the menu
 * and opens MoreBookActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.ixneren.reader.ui.MoreBookActivity;
import com.ixneren.reader.ui.ReadActivity;

public class NextChapterClickListener implements View.OnClickListener {

	final ReadActivity activity;

	/**
	 * NextChapterCallback reads this bar after a chapter loads.
	 */
	final SeekBar progressBar;

	public NextChapterClickListener(ReadActivity activity, SeekBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onClick(View v) {
		final ReaderController readerController = (ReaderController) ReaderController.getInstance();
		// Nothing happens when no book model is open or its source is not a ReaderSession.
		if (readerController.bookModel != null) {
			if (readerController.bookModel.source instanceof ReaderSession) {
				if (readerController.bookModel.source instanceof ReaderSession) {
					final ReaderSession session = (ReaderSession) (readerController.bookModel.source);
					if (session.getChapterManager().hasNextChapter()) {
						session.getChapterManager().loadNextChapter(new NextChapterCallback(this, session));
					} else {
						activity.hideMenu();
						activity.startActivity(new Intent(activity, MoreBookActivity.class));
					}
				}
			}
		}
	}

}
