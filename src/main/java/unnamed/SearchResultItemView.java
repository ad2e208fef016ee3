/*
 * One row of the search result list. It inflates its layout once and is filled by bind with a book
 * and its 1-based position. Clicking the row runs BookDetailTask for that book. The cover comes
 * from ImageLoader, either at once from its return value or later through SearchCoverCallback,
 * which compares the book's hash with the request id.
 */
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
  /**
   * Package-visible so SearchCoverCallback can check the bound book and set the cover.
   */
  BookDetail book;
  ImageView cover;
  private View divider;
  final SearchActivity activity;
  private TextView rankView;
  private TextView statusView;
  private TextView titleView;

  public SearchResultItemView(SearchActivity activity, Context context) {
    super(context);
    this.activity = activity;
    initViews();
  }

  private void initViews() {
    // Inflated into this layout itself, which becomes the parent of the row's views.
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

  public void bind(BookDetail book, int position) {
    this.titleView.setText(position + ". " + book.getBookName());
    this.authorView.setText(book.getAuthor());
    // Stored before the image request, so the callback's hash check and clicks see the new book.
    this.book = book;
    this.statusView.setText(book.getIntro());
    String imageUrl = ApiUrls.getImageUrl(book.getImageFile(), book.getBookId());
    Bitmap cover = ImageLoader.loadBitmap(book.getBookId(), getContext(), imageUrl, new SearchCoverCallback(this), this.book.hashCode());
    if (cover != null) {
      this.cover.setVisibility(View.VISIBLE);
      this.cover.setImageBitmap(cover);
    } else {
      // With no bitmap returned yet, the cover stays hidden until the callback shows it.
      this.cover.setVisibility(View.GONE);
    }
    // Positions 1 to 3 use icons 0 to 2, and positions 4 and above share icon 3. For example,
    // position 2 uses index 1.
    this.rankView.setBackgroundResource(position < 4 ? SearchActivity.getIconIds()[(position - 1)] : SearchActivity.getIconIds()[3]);
    this.rankView.setText(position + "");
  }

  public void onClick(View view) {
    // A row that has not been bound yet ignores clicks.
    if (this.book != null)
      new BookDetailTask(this.activity).execute(new String[] { this.book.getBookId() });
  }
}
