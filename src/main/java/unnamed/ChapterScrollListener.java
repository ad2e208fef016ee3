/*
 * Keeps the chapter activity's seek bar in step with the chapter list's scroll position.
 */
package unnamed;

import android.widget.AbsListView;

import com.ixneren.reader.ui.PayedChapterActivity;

public class ChapterScrollListener implements AbsListView.OnScrollListener {
    final PayedChapterActivity activity;

    public ChapterScrollListener(PayedChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView listView, int topIndex, int visibleCount,
                         int totalCount) {
        int progress = listView.getFirstVisiblePosition();
        // Once the last row is visible the bar jumps to totalCount: first=90, visible=10,
        // total=100 gives 100 instead of 90, so the bar reaches its end.
        if (progress + visibleCount >= totalCount) {
            progress = totalCount;
        }
        PayedChapterActivity.getSeekBar(activity)
                .setProgress(progress);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView,
                                     int scrollState) {
    }
}
