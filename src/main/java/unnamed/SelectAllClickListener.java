/*
 * Selects or clears every chapter depending on the select-all button's label: when it reads 全选,
 * all chapters are selected; otherwise the selection is cleared. Both branches then expand the
 * first group, collapse the rest, redraw and refresh the selection summary.
 */
package unnamed;

import android.view.View;

import com.ixneren.reader.ui.ChapterDownloadActivity;

public class SelectAllClickListener implements View.OnClickListener {
    final ChapterDownloadActivity activity;

    public SelectAllClickListener(ChapterDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // The branch depends only on the button text, not on the current selection.
        if (ChapterDownloadActivity.getSelectAllButton(activity).getText().toString().equals("全选")) {

            ChapterDownloadActivity.getSelectedChapters(activity).clear();
            // Clearing first means each chapter ends up in the selection once, including
            // downloaded chapters whose checks are hidden.
            ChapterDownloadActivity.getSelectedChapters(activity).addAll(ChapterDownloadActivity.getChapters(activity));

            if (ChapterDownloadActivity.getAdapter(activity).getGroupCount() > 0) {
                ChapterDownloadActivity.getChapterListView(activity).expandGroup(0);
            }

            // Starting at 1 leaves group 0 expanded: with 3 groups, only groups 1 and 2 collapse.
            for (int i = 1; i < ChapterDownloadActivity.getAdapter(activity).getGroupCount(); ++i) {
                ChapterDownloadActivity.getChapterListView(activity).collapseGroup(i);
            }

            ChapterDownloadActivity.getAdapter(activity).notifyDataSetChanged();


        } else {
            ChapterDownloadActivity.getSelectedChapters(activity).clear();

            if (ChapterDownloadActivity.getAdapter(activity).getGroupCount() > 0) {
                ChapterDownloadActivity.getChapterListView(activity).expandGroup(0);
            }

            for (int i = 1; i < ChapterDownloadActivity.getAdapter(activity).getGroupCount(); ++i) {
                ChapterDownloadActivity.getChapterListView(activity).collapseGroup(i);
            }

            ChapterDownloadActivity.getAdapter(activity).notifyDataSetChanged();
        }
        ChapterDownloadActivity.updateSelectionInfo(activity);
    }

}
