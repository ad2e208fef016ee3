/*
 * Handles the previous-chapter button. When the open ReaderSession has an earlier chapter, it
 * loads it and lets PreviousChapterCallback update the seek bar. Otherwise it shows a toast saying
 * this is already the first chapter.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ixneren.reader.ui.ReadActivity;

public class PreviousChapterClickListener implements View.OnClickListener {
	final ReadActivity activity;

	/**
	 * PreviousChapterCallback reads this bar after a chapter loads.
	 */
	final SeekBar progressBar;

	public PreviousChapterClickListener(ReadActivity activity, SeekBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onClick(View v) {
		ReaderController reader = (ReaderController) ReaderController.getInstance();
		// Nothing happens when no book model is open or its source is not a ReaderSession.
		if (reader.bookModel != null) {
			if (reader.bookModel.source instanceof ReaderSession) {
				final ReaderSession session = (ReaderSession) (reader.bookModel.source);
				if (session.getChapterManager().hasPreviousChapter()) {
					session.getChapterManager().loadPreviousChapter(new PreviousChapterCallback(this, session));
				} else {
					Toast.makeText(activity, "已经是第一章", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

}
