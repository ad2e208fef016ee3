/*
 * A panel that lists chapters so a user can pick a range to download. A tapped row hides the
 * panel. If the row is a BookInfo, its first-chapter text goes onto whichever of the start or end
 * buttons is pending, and the position is reported to selectListener with true for the start and
 * false for the end. The seek bar scrolls the list when the user drags it. The close button and
 * the hide animation hide the panel, and the show animation makes it visible.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;

import unnamed.BookInfo;
import unnamed.ChapterAdapter;
import unnamed.ChapterSelectListener;
import unnamed.ReaderLog;

public class CheckChapterView extends FrameLayout
  implements View.OnClickListener, Animation.AnimationListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener
{
  private ListView chapterList;
  private Button startButton;
  private Button endButton;
  /**
   * Which of startButton or endButton the next tapped chapter fills; while it is null, a tap only
   * hides the panel.
   */
  private Button pendingButton;
  private Button closeButton;
  private SeekBar seekBar;
  private ChapterSelectListener selectListener;
  /**
   * The animation callbacks tell these two apart by equals, so only these exact instances trigger
   * the visibility changes.
   */
  private TranslateAnimation showAnimation;
  private TranslateAnimation hideAnimation;
  private Context context;

  public CheckChapterView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  private void initViews() {
    LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    inflater.inflate(2130903079, this, true);

    this.seekBar = ((SeekBar)findViewById(R.id.chapter_content_seek));
    this.seekBar.setOnSeekBarChangeListener(this);

    this.chapterList = ((ListView)findViewById(R.id.chapter_content_list));
    this.chapterList.setOnItemClickListener(this);

    this.closeButton = ((Button)findViewById(R.id.back_button));
    this.closeButton.setOnClickListener(this);

    TextView title = (TextView)findViewById(2131099795);
    // The title reads "select chapters to download manually".
    title.setText("手选章节下载");
  }

  /**
   * The panel is hidden only once the hide animation finishes, so it stays drawn while it slides
   * out.
   */
  public void onAnimationEnd(Animation animation) {
    if (animation.equals(this.hideAnimation)) {
      setVisibility(View.GONE);
    }
  }

  public void onAnimationRepeat(Animation animation)
  {
  }

  /**
   * The panel becomes visible as soon as the show animation starts, so the slide-in is actually
   * drawn.
   */
  public void onAnimationStart(Animation animation) {
    if (animation.equals(this.showAnimation)) {
      setVisibility(View.VISIBLE);
      ReaderLog.logDebug(this.context, "animation.equals(startAni) ...");
    }
  }

  public void onClick(View v) {
    if (this.closeButton == v)
      setVisibility(View.GONE);
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Hides the panel first, whatever the tapped row turns out to be.
    setVisibility(View.GONE);
    ChapterAdapter adapter = (ChapterAdapter)parent.getAdapter();
    if ((adapter.getItem(position) instanceof BookInfo)) {
      BookInfo catalog = (BookInfo)adapter.getItem(position);

      if (this.pendingButton == null) {
        // nothing pending
      } else if (this.startButton == this.pendingButton) {
        this.startButton.setText(catalog.getFirstChapter());

        // true marks the start of the range; the position is the adapter row index, not a chapter
        // number.
        this.selectListener.select(true, position);
      } else if (this.endButton == this.pendingButton) {
        this.endButton.setText(catalog.getFirstChapter());

        this.selectListener.select(false, position);
      }
    } else {
      // Any row that is not a BookInfo shows a toast asking the user to choose again, and no
      // button changes.
      Toast.makeText(this.context, "请重新选择章节信息！", 300).show();
    }
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Progress maps directly to a list position. Only user drags move the list, so a programmatic
    // setProgress does not scroll it.
    int currentPage = seekBar.getProgress();
    if (fromUser)
      this.chapterList.setSelection(currentPage);
  }

  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  public void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
