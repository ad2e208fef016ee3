/*
 * Finishes the chapter-download activity given at construction when the attached view is clicked,
 * closing that screen.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.ChapterDownloadActivity;

public class CloseClickListener implements View.OnClickListener {
    final ChapterDownloadActivity activity;

    public CloseClickListener(ChapterDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
