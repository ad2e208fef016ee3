/*
 * Presents the activity's flat chapter list as an expandable list cut into groups of 50. Group g
 * covers list indexes g*50 up to g*50+49, clipped at the list end for the last group, and child p
 * of group g maps back to index g*50+p. Rows are rebuilt on every bind and take their check state
 * from the activity's shared selection list, so any change to that list shows after
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.ChapterDownloadActivity;

public class ChapterListAdapter extends BaseExpandableListAdapter {
    final ChapterDownloadActivity activity;

    public ChapterListAdapter(ChapterDownloadActivity activity) {
        this.activity = activity;
    }

    // 是否选中
    boolean isSelected(BookInfo chapter) {
        return ChapterDownloadActivity.getSelectedChapters(activity).contains(chapter);
    }

    public String getGroupTitle(int i) {
        // Titles use 1-based chapter numbers: with 120 chapters there are 3 groups, and group 2
        // gives a = 101 and b = 100 + (120 - 100) = 120.
        int a = i * 50 + 1;
        int b = i * 50 + (i < getGroupCount() - 1 ? 50 : (ChapterDownloadActivity.getChapters(activity).size() - (getGroupCount() - 1) * 50));
        return String.format("第%d章-第%d章", a, b);
    }

    public BookInfo getChapter(int g, int p) {
        // g*50+p must be below the list size; getChildrenCount limits p so this holds for each
        // child it reports.
        return (BookInfo) ChapterDownloadActivity.getChapters(activity).get(g * 50 + p);
    }

    @Override
    public Object getChild(int g, int p) {
        return getChapter(g, p);
    }

    @Override
    public long getChildId(int g, int p) {
        // Every id is 0, which goes with hasStableIds returning false.
        return 0;
    }

    @Override
    public View getChildView(int g, int p, boolean isLast, View convertView, ViewGroup parent) {
        // 每次都重新创建视图
        convertView = activity.getLayoutInflater().inflate(R.layout.chapter_check_item, null);
        // Each new holder also attaches a fresh row click listener to the new view.
        convertView.setTag(new ChapterItemHolder(activity, convertView));

        BookInfo chapter = getChapter(g, p);
        ChapterItemHolder h = (ChapterItemHolder) convertView.getTag();
        h.chapter = chapter;
        // 如果已下载则无需选择
        h.checkView.setVisibility(BookInfo.exists(ChapterDownloadActivity.getBookId(activity), chapter.getName()) ? View.GONE : View.VISIBLE);
        // 更新选择状态
        h.checkView.setImageResource(isSelected(chapter) ? R.drawable.check_on : R.drawable.check_off);
        // 已下载
        h.titleView.setVisibility(BookInfo.exists(ChapterDownloadActivity.getBookId(activity), chapter.getName()) ? View.VISIBLE :View.GONE);
        // The price comes from getIndex, so a zero or negative value hides the pay label.
        h.payLabel.setVisibility(chapter.getIndex() <= 0 ? View.GONE : View.VISIBLE);

        h.subtitleView.setText(chapter.getFirstChapter());

        return convertView;
    }

    @Override
    public int getChildrenCount(int g) {
        // The last group holds the remainder: with 120 chapters groups 0 and 1 have 50 and group 2
        // has 120 - 2*50 = 20; with exactly 100, group 1 has 50.
        return g < getGroupCount() - 1 ? 50 : (ChapterDownloadActivity.getChapters(activity).size() - (getGroupCount() - 1) * 50);
    }

    @Override
    public Object getGroup(int g) {
        return getGroupTitle(g);
    }

    @Override
    public int getGroupCount() {
        // Rounds up, so 101 chapters give ceil(2.02) = 3 groups and an empty list gives 0.
        return (int) Math.ceil(ChapterDownloadActivity.getChapters(activity).size() / 50.0f);
    }

    @Override
    public long getGroupId(int g) {
        return 0;
    }

    @Override
    public View getGroupView(int g, boolean isExpanded, View convertView, ViewGroup parent) {
        // 每次都重新创建视图
        convertView = activity.getLayoutInflater().inflate(R.layout.chapter_group_item, null);
        convertView.setTag(new GroupHolder(activity, convertView));

        GroupHolder h = (GroupHolder) convertView.getTag();
        h.titleView.setText(getGroupTitle(g));
        h.groupIndex = g;
        h.expandButton.setFocusable(false);
        h.expandButton.setClickable(true);
        h.expandButton.setVisibility(View.VISIBLE);
        int from = g * 50;
        int to = (g + 1) * 50;
        if (to > ChapterDownloadActivity.getChapters(activity).size()) {
            to = ChapterDownloadActivity.getChapters(activity).size();
        }
        // The group check shows on only when every chapter in its slice is selected, downloaded
        // ones included, which is the same test GroupCheckClickListener uses to choose between
        // clearing and selecting.
        boolean isAllChapterSelected = ChapterDownloadActivity.getSelectedChapters(activity).containsAll(ChapterDownloadActivity.getChapters(activity).subList(from, to));
        h.expandButton.setImageResource(isAllChapterSelected ? R.drawable.check_on : R.drawable.check_off);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int g, int p) {
        return false;
    }

}
