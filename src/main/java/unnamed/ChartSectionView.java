/*
 * Builds one chart block as a detached view: bindSection sets the title, renders the first book as
 * a large row with cover, intro and author, and renders the rest as compact rows with category and
 * author, numbered by position. Clicks on either kind of row start a detail load for that book.
 * The owner adds getRootView to its own layout.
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

import java.util.List;

class ChartSectionView
{
  private Context context;
  private LinearLayout contentLayout;
  private TextView titleView;
  private View rootView;

  public ChartSectionView(Context context)
  {
    this.context = context;
    initViews();
  }

  /**
   * lastRow marks the last row for its background; rank is the 1-based rank shown.
   */
  private View createTopRow(BookDetail book, boolean lastRow, int rank)
  {
    View row = LayoutInflater.from(getContext()).inflate(R.layout.chart_top_item, null);
    row.setBackgroundResource(lastRow ? R.drawable.chart_row_bg_last : R.drawable.chart_row_bg);

    View content = row.findViewById(R.id.content_layout);

    TextView rankText = (TextView)row.findViewById(R.id.rank_number);
    rankText.setText("" + rank);
    // rank < 3 colours ranks 1 and 2 only, not 3.
    rankText.setBackgroundColor(rank < 3 ? -228606 : -6250331);

    content.setOnClickListener(new ChartTopItemClickListener(this, book));

    ImageView coverView = (ImageView)row.findViewById(R.id.book_cover);
    // The loader gets the book's hashCode as request id, which ChartCoverImageCallback compares
    // before setting a bitmap it delivers; whatever loadBitmap returns right away is set now.
    Bitmap cover = ImageLoader.loadBitmap("", getContext(), ApiUrls.getImageUrl(book.getImageFile(), book.getBookId()), new ChartCoverImageCallback(this, book, coverView), book.hashCode());
    coverView.setImageBitmap(cover);

    ((TextView)row.findViewById(R.id.book_name)).setText(book.getBookName());
    ((TextView)row.findViewById(R.id.book_desc)).setText(book.getIntro());
    ((TextView)row.findViewById(R.id.chart_author)).setText("作者：" + book.getAuthor());
    return row;
  }

  private View createRow(BookDetail book, boolean lastRow, int rank)
  {
    View row = LayoutInflater.from(getContext()).inflate(R.layout.chart_row_item, null);

    View content = row.findViewById(R.id.content_layout);

    ((TextView)row.findViewById(R.id.book_name)).setText(book.getBookName());
    ((TextView)row.findViewById(R.id.chart_category)).setText("分类：" + book.getCategoryName());
    ((TextView)row.findViewById(R.id.book_desc)).setText("作者:" + book.getAuthor());
    TextView rankText = (TextView)row.findViewById(R.id.rank_number);
    rankText.setText("" + rank);
    // Ranks 1 and 2 get the top drawable, matching the colour rule in createTopRow.
    rankText.setBackgroundResource(rank < 3 ? R.drawable.rank_top_bg : R.drawable.rank_bg);

    row.setBackgroundResource(lastRow ? R.drawable.chart_row_bg_last : R.drawable.chart_row_bg);
    content.setOnClickListener(new ChartRowItemClickListener(this, book));

    return row;
  }

  private void initViews()
  {
    this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.section, null);
    this.titleView = ((TextView)this.rootView.findViewById(R.id.title_text));
    this.contentLayout = ((LinearLayout)this.rootView.findViewById(R.id.content_layout));
  }

  public Context getContext()
  {
    return this.context;
  }

  public void bindSection(BookList list)
  {
    // Null or empty lists leave the section untouched.
    if ((list == null) || (list.getItems().isEmpty())) {
      return;
    }
    this.contentLayout.removeAllViews();
    this.titleView.setText(list.getTitle());
    // With a single book the top row is also the last row, so it takes the last-row background and
    // the loop below adds nothing.
    List books = list.getItems();
    // The first book gets the large row with a cover, the rest compact rows
    View topRow = createTopRow((BookDetail)books.get(0), books.size() == 1, 1);
    this.contentLayout.addView(topRow);
    // Index i shows rank i + 1, and the loop stops before the final book, which gets the last-row
    // background. With 4 books: the top row is rank 1, i=1 and 2 give ranks 2 and 3, then i=3
    // gives rank 4 as the last row.
    for (int i = 1; ; i++)
    {
      // The inner check matters only when size is 1: i starts at 1, so no last row is added.
      if (i >= books.size() - 1) {
        if (i < books.size())
        {
          View lastRow = createRow((BookDetail)books.get(i), true, books.size());
          this.contentLayout.addView(lastRow);
        }
        return;
      }
      View row = createRow((BookDetail)books.get(i), false, i + 1);
      this.contentLayout.addView(row);
    }
  }

  public View getRootView()
  {
    return this.rootView;
  }
}
