/*
 * Toggles one chapter in the activity's shared selection list when its row is tapped. It then
 * refreshes the selection summary and redraws the list so the check icons follow the new state.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.ChapterDownloadActivity;

class ChapterCheckClickListener implements View.OnClickListener {
    final ChapterItemHolder holder;
    final ChapterDownloadActivity activity;

    ChapterCheckClickListener(ChapterItemHolder holder, ChapterDownloadActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BookInfo chapter = holder.chapter;
        // The adapter treats a chapter as selected when the list contains an equal entry, so a tap
        // on a selected chapter removes the first equal entry.
        if (ChapterDownloadActivity.getAdapter(holder.activity).isSelected(chapter)) {
            ChapterDownloadActivity.getSelectedChapters(holder.activity).remove(chapter);
        } else {
            ChapterDownloadActivity.getSelectedChapters(holder.activity).add(chapter);
        }
        ChapterDownloadActivity.updateSelectionInfo(holder.activity);
        ChapterDownloadActivity.getAdapter(holder.activity).notifyDataSetChanged();
    }
}
