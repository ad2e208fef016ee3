/*
 * A vertical container that adds one CommentListItem for each comment in the list given to
 * setComments, numbering them as floors.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import unnamed.ChapterInfo;

public class CommentListLayout extends LinearLayout
{
  private List comments;
  private ListView listView;
  private Context context;

  public CommentListLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    this.listView = new ListView(context);
    initLayout();
  }

  private void initLayout() {
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the rows.
    setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    setOrientation(VERTICAL);
  }

  public void setComments(List comments) {
    this.comments = comments;
  }

  /**
   * setComments must come first. Floors count from startPos+1 and are written into each record's
   * summary, which the item shows. For example, startPos 20 with 10 comments gives floors 21 to
   * 30. Rows are appended, so later pages extend the list.
   */
  public void addItems(int startPos) {
    int len = this.comments.size();
    for (int i = 0; i < len; i++) {
      ChapterInfo record = (ChapterInfo)this.comments.get(i);

      CommentListItem item = new CommentListItem(this.context);

      record.setSummary(String.valueOf(startPos + i + 1));
      item.setComment(record);

      item.toggleExpand();
      addView(item);
    }
  }
}
