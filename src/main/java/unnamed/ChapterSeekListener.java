/*
 * Jumps the reader to a chapter when the user releases the chapter seek bar. It hides the hint
 * text, turns the bar position into a percent and loads the chapter at that percent through the
 * session's chapter manager.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixneren.reader.ui.ReadActivity;

public class ChapterSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ReadActivity activity;

	final TextView hintView;

	public ChapterSeekListener(ReadActivity activity, TextView chapterHintText) {
		this.activity = activity;
		this.hintView = chapterHintText;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		hintView.setVisibility(View.GONE);
		ReaderController reader = (ReaderController) ReaderController.getInstance();
		if (reader.bookModel != null && reader.bookModel.source != null && reader.bookModel.source.file != null
				&& reader.bookModel.source.file instanceof ChapterItem) {
			ReaderSession session = (ReaderSession) (reader.bookModel.source);
			// Integer percent of the bar's maximum; for example, progress 30 with a maximum of 60
			// gives 50.
			int progress = seekBar.getProgress() * 100 / seekBar.getMax();
			session.getChapterManager().loadChapterWithoutCallback(session.getChapterManager().getChapterAtPercent(progress));
		}
	}

}
