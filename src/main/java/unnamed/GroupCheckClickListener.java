/*
 * Handles the check button of one group in the chapter list. It selects or clears all of that
 * group's chapters in the shared selection, then refreshes the summary, expands the group and
 * redraws.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.ChapterDownloadActivity;

class GroupCheckClickListener implements View.OnClickListener {
    final GroupHolder holder;
    final ChapterDownloadActivity activity;

    GroupCheckClickListener(GroupHolder holder, ChapterDownloadActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The range is [from, to) clipped to the list size: with 120 chapters, group 2 covers
        // indexes 100 to 119.
        int from = holder.groupIndex * 50;
        int to = (holder.groupIndex + 1) * 50;
        if (to > ChapterDownloadActivity.getChapters(holder.activity).size()) {
            to = ChapterDownloadActivity.getChapters(holder.activity).size();
        }
        // A fully selected group is cleared; otherwise the group's chapters are removed and then
        // added back, so a partly selected group ends with each of its chapters present once.
        if (ChapterDownloadActivity.getSelectedChapters(holder.activity).containsAll(ChapterDownloadActivity.getChapters(holder.activity).subList(from, to))) {
            ChapterDownloadActivity.getSelectedChapters(holder.activity).removeAll(ChapterDownloadActivity.getChapters(holder.activity).subList(from, to));
        }
        else {
            // 移除本组的章节
            ChapterDownloadActivity.getSelectedChapters(holder.activity).removeAll(ChapterDownloadActivity.getChapters(holder.activity).subList(from, to));
            // 重新添加章节到选中列表
            ChapterDownloadActivity.getSelectedChapters(holder.activity).addAll(ChapterDownloadActivity.getChapters(holder.activity).subList(from, to));
        }
        ChapterDownloadActivity.updateSelectionInfo(holder.activity);
        // Expanding the group shows the rows whose check icons just changed.
        ChapterDownloadActivity.getChapterListView(holder.activity).expandGroup(holder.groupIndex);
        ChapterDownloadActivity.getAdapter(holder.activity).notifyDataSetChanged();
    }
}
