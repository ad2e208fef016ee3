/*
 * A "load more" footer with a spinner and a label, switched between loading and idle by
 * showLoading and hideLoading; isLoading reads the state back from the spinner's visibility.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixneren.reader.R;

public class CommonLoadMoreView extends LinearLayout
{
  private ProgressBar progressBar;
  private TextView textView;
  /**
   * applyText overwrites the layout's label only when this is non-null and non-empty.
   */
  private String text = "";

  private Context context;

  public CommonLoadMoreView(Context context)
  {
    super(context);

    this.context = context;

    initView();
  }

  public CommonLoadMoreView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    this.context = context;

    initView();
  }

  private void initView() {
    LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    View rootView = inflater.inflate(R.layout.load_more, this, true);

    this.textView = ((TextView)rootView.findViewById(R.id.load_more_text));
    this.progressBar = ((ProgressBar)rootView.findViewById(R.id.load_more_progress));

    // Runs after the views are found, so textView is set when the text is applied.
    applyText();
  }

  private void applyText()
  {
    if ((this.textView != null) && (this.text != null) && (!"".equals(this.text)))
      this.textView.setText(this.text);
  }

  public void showLoading()
  {
    this.progressBar.setVisibility(View.VISIBLE);
    this.textView.setText("加载中...");
  }

  public void hideLoading()
  {
    this.progressBar.setVisibility(View.GONE);
    this.textView.setText("加载更多");
  }

  /**
   * The spinner's visibility is the loading flag, so there is no separate state to keep in sync
   * with showLoading and hideLoading.
   */
  public boolean isLoading() {
    if (this.progressBar.getVisibility() == View.VISIBLE) {
      return true;
    }
    return false;
  }
}
