/*
 * Renders one comment row with a floor number, name, time, body and an expand link. setComment
 * only stores the ChapterInfo; toggleExpand fills the views, so it has to be called after
 * setComment and is what first populates the row. Each tap on the link switches the body between a
 * 30-character preview and the full text.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import unnamed.ChapterInfo;

public class CommentListItem extends LinearLayout
  implements View.OnClickListener
{
  private TextView floorView;
  private TextView nameView;
  private TextView timeView;
  private TextView contentView;
  private TextView sourceView;
  private TextView expandView;
  private Context context;
  /**
   * 0 means the next toggle shows the preview, and 1 means it shows the full text.
   */
  private int expandState = 0;
  private ChapterInfo comment;

  public CommentListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  public CommentListItem(Context context) {
    super(context);
    this.context = context;
    initViews();
  }

  private void initViews() {
    LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.comment_list_item, this, true);

    this.floorView = ((TextView)findViewById(R.id.comment_floor));
    this.contentView = ((TextView)findViewById(R.id.comment_content));
    this.timeView = ((TextView)findViewById(R.id.comment_time));
    this.sourceView = ((TextView)findViewById(R.id.comment_source));
    this.nameView = ((TextView)findViewById(R.id.comment_name));

    this.expandView = ((TextView)findViewById(R.id.comment_expand));
    this.expandView.setOnClickListener(this);
  }

  public void setComment(ChapterInfo comment)
  {
    this.comment = comment;
  }

  public void onClick(View v) {
    toggleExpand();
  }

  /**
   * getAuthor is the body, getSummary the floor, getCover the time and getTitle the name. For
   * example, a 45-character body in state 0 shows 30 characters plus "...", the link reads
   * "details>>" and the state becomes 1. The next tap shows all 45 characters with "collapse>>". A
   * body of 30 characters or fewer is shown whole with the link hidden.
   */
  public void toggleExpand() {
    String content = null;
    String action = null;

    if (this.expandState == 0) {
      if (this.comment.getAuthor().length() > 30) {
        content = this.comment.getAuthor().substring(0, 30);
        this.expandView.setVisibility(View.VISIBLE);
        content = content + "...";
      } else {
        content = this.comment.getAuthor();
        this.expandView.setVisibility(View.GONE);
      }

      this.expandState += 1;
      action = "详情>>";
    } else {
      content = this.comment.getAuthor();
      this.expandView.setVisibility(View.VISIBLE);
      this.expandState = 0;
      action = "收起>>";
    }
    // Every field is rewritten on each toggle, and the number gets the suffix "楼" (floor).
    this.floorView.setText(this.comment.getSummary()+"楼");
    this.contentView.setText(content);
    this.expandView.setText(action);
    this.timeView.setText(this.comment.getCover());
    this.nameView.setText(this.comment.getTitle());
  }
}
