/*
 * Scrolls the chapter list to the position the user drags the seek bar to.
 */
package unnamed;

import android.widget.SeekBar;

import com.ixneren.reader.ui.PayedChapterActivity;

public class ChapterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PayedChapterActivity activity;

    public ChapterSeekBarListener(PayedChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Only user drags act; progress set in code, such as by ChapterScrollListener, is skipped,
        // so the two listeners do not drive each other in a loop.
        if (fromUser) {
            PayedChapterActivity.setCurrentPosition(activity, seekBar.getProgress());
            PayedChapterActivity.getChapterList(activity).setSelection(PayedChapterActivity.getCurrentPosition(activity));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
