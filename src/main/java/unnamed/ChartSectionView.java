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

/**
 * One chart: a large first row with a cover, then compact numbered rows.
 */
class ChartSectionView
{
  private Context context;
  private LinearLayout contentLayout;
  private TextView titleView;
  private View rootView;

  public ChartSectionView(Context paramContext)
  {
    this.context = paramContext;
    initViews();
  }

  /**
   * paramBoolean marks the last row for its background; paramInt is the 1-based rank shown.
   */
  private View createTopRow(BookDetail paramBook, boolean paramBoolean, int paramInt)
  {
    View localView = LayoutInflater.from(getContext()).inflate(R.layout.chart_top_item, null);
    localView.setBackgroundResource(paramBoolean ? R.drawable.chart_row_bg_last : R.drawable.chart_row_bg);

    View localView2 = localView.findViewById(R.id.content_layout);

    TextView localTextView = (TextView)localView.findViewById(R.id.rank_number);
    localTextView.setText("" + paramInt);
    // paramInt < 3 colours ranks 1 and 2 only, not 3.
    localTextView.setBackgroundColor(paramInt < 3 ? -228606 : -6250331);

    localView2.setOnClickListener(new ChartTopItemClickListener(this, paramBook));

    ImageView localImageView = (ImageView)localView.findViewById(R.id.book_cover);
    // The book's hashCode is the key the callback checks before setting the cover.
    Bitmap localBitmap = ImageLoader.loadBitmap("", getContext(), ApiUrls.getImageUrl(paramBook.getChannel(), paramBook.getBookId()), new ChartCoverImageCallback(this, paramBook, localImageView), paramBook.hashCode());
    localImageView.setImageBitmap(localBitmap);

    ((TextView)localView.findViewById(R.id.book_name)).setText(paramBook.getBookName());
    ((TextView)localView.findViewById(R.id.book_desc)).setText(paramBook.getLastChapter());
    ((TextView)localView.findViewById(R.id.chart_author)).setText("作者：" + paramBook.getAuthor());
    return localView;
  }

  /**
   * Same rank and last-row rules as createTopRow, without a cover.
   */
  private View createRow(BookDetail paramBook, boolean paramBoolean, int paramInt)
  {
    View localView = LayoutInflater.from(getContext()).inflate(R.layout.chart_row_item, null);

    View localView2 = localView.findViewById(R.id.content_layout);

    ((TextView)localView.findViewById(R.id.book_name)).setText(paramBook.getBookName());
    ((TextView)localView.findViewById(R.id.chart_category)).setText("分类：" + paramBook.getStatus());
    ((TextView)localView.findViewById(R.id.book_desc)).setText("作者:" + paramBook.getAuthor());
    TextView localTextView = (TextView)localView.findViewById(R.id.rank_number);
    localTextView.setText("" + paramInt);
    localTextView.setBackgroundResource(paramInt < 3 ? R.drawable.rank_top_bg : R.drawable.rank_bg);

    localView.setBackgroundResource(paramBoolean ? R.drawable.chart_row_bg_last : R.drawable.chart_row_bg);
    localView2.setOnClickListener(new ChartRowItemClickListener(this, paramBook));

    return localView;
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

  public void bindSection(BookList paramBookList)
  {
    // Null or empty lists leave the section unbound.
    if ((paramBookList == null) || (paramBookList.getItems().isEmpty())) {
      return;
    }
    this.contentLayout.removeAllViews();
    this.titleView.setText(paramBookList.getTitle());
    List localList = paramBookList.getItems();
    // The first book gets the large row with a cover, the rest compact rows
    View localView = createTopRow((BookDetail)localList.get(0), localList.size() == 1, 1);
    this.contentLayout.addView(localView);
    // Middle items get rank i + 1; the final item is handled separately with the last flag.
    for (int i = 1; ; i++)
    {
      // With 4 items, indexes 1 and 2 get ranks 2 and 3, and index 3 gets rank 4 with the last-row
      // background.
      if (i >= localList.size() - 1) {
        // With a single item the top row is already the last, so no compact row is added.
        if (i < localList.size())
        {
          View localView3 = createRow((BookDetail)localList.get(i), true, localList.size());
          this.contentLayout.addView(localView3);
        }
        return;
      }
      View localView2 = createRow((BookDetail)localList.get(i), false, i + 1);
      this.contentLayout.addView(localView2);
    }
  }

  public View getRootView()
  {
    return this.rootView;
  }
}
