package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import com.ixneren.reader.ui.SearchActivity;

public class SearchResultItemView extends LinearLayout implements View.OnClickListener {
  private TextView authorView;
  BookDetail book;
  ImageView cover;
  private View divider;
  final SearchActivity activity;
  private TextView rankView;
  private TextView statusView;
  private TextView titleView;

  public SearchResultItemView(SearchActivity paramSearchActivity, Context paramContext) {
    super(paramContext);
    this.activity = paramSearchActivity;
    initViews();
  }

  private void initViews() {
    LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.search_result_row, this);
    this.titleView = ((TextView)findViewById(R.id.book_name));
    this.authorView = ((TextView)findViewById(R.id.book_author));
    this.statusView = ((TextView)findViewById(R.id.book_desc));
    this.cover = ((ImageView)findViewById(R.id.book_cover));
    this.divider = findViewById(R.id.row_divider);
    this.rankView = ((TextView)findViewById(R.id.rank_number));
    setBackgroundResource(R.drawable.search_item_bg);
    setOnClickListener(this);
  }

  public void bind(BookDetail paramBookDetail, int paramInt) {
    this.titleView.setText(paramInt + ". " + paramBookDetail.getBookName());
    this.authorView.setText(paramBookDetail.getAuthor());
    this.book = paramBookDetail;
    this.statusView.setText(paramBookDetail.getLastChapter());
    String str = ApiUrls.getImageUrl(paramBookDetail.getChannel(), paramBookDetail.getBookId());
    Bitmap localBitmap = ImageLoader.loadBitmap(paramBookDetail.getBookId(), getContext(), str, new SearchCoverCallback(this), this.book.hashCode());
    if (localBitmap != null) {
      this.cover.setVisibility(View.VISIBLE);
      this.cover.setImageBitmap(localBitmap);
    } else {
      this.cover.setVisibility(View.GONE);
    }
    this.rankView.setBackgroundResource(paramInt < 4 ? SearchActivity.getIconIds()[(paramInt - 1)] : SearchActivity.getIconIds()[3]);
    this.rankView.setText(paramInt + "");
  }

  public void onClick(View paramView) {
    if (this.book != null)
      new BookDetailTask(this.activity).execute(new String[] { this.book.getBookId() });
  }
}
