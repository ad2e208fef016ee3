package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
    View localView = LayoutInflater.from(getContext()).inflate(2130903177, null);
    localView.setBackgroundResource(paramBoolean ? 2130837550 : 2130837552);

    View localView2 = localView.findViewById(2131099695);

    TextView localTextView = (TextView)localView.findViewById(2131099999);
    localTextView.setText("" + paramInt);
    // paramInt < 3 colours ranks 1 and 2 only, not 3.
    localTextView.setBackgroundColor(paramInt < 3 ? -228606 : -6250331);

    localView2.setOnClickListener(new ChartTopItemClickListener(this, paramBook));

    ImageView localImageView = (ImageView)localView.findViewById(2131099778);
    // The book's hashCode is the key the callback checks before setting the cover.
    Bitmap localBitmap = ImageLoader.loadBitmap("", getContext(), ApiUrls.getImageUrl(paramBook.getChannel(), paramBook.getBookId()), new ChartCoverImageCallback(this, paramBook, localImageView), paramBook.hashCode());
    localImageView.setImageBitmap(localBitmap);

    ((TextView)localView.findViewById(2131099779)).setText(paramBook.getBookName());
    ((TextView)localView.findViewById(2131099781)).setText(paramBook.getLastChapter());
    ((TextView)localView.findViewById(2131100022)).setText("作者：" + paramBook.getAuthor());
    return localView;
  }

  /**
   * Same rank and last-row rules as createTopRow, without a cover.
   */
  private View createRow(BookDetail paramBook, boolean paramBoolean, int paramInt)
  {
    View localView = LayoutInflater.from(getContext()).inflate(2130903178, null);

    View localView2 = localView.findViewById(2131099695);

    ((TextView)localView.findViewById(2131099779)).setText(paramBook.getBookName());
    ((TextView)localView.findViewById(2131100023)).setText("分类：" + paramBook.getStatus());
    ((TextView)localView.findViewById(2131099781)).setText("作者:" + paramBook.getAuthor());
    TextView localTextView = (TextView)localView.findViewById(2131099999);
    localTextView.setText("" + paramInt);
    localTextView.setBackgroundResource(paramInt < 3 ? 2130837748 : 2130837747);

    localView.setBackgroundResource(paramBoolean ? 2130837550 : 2130837552);
    localView2.setOnClickListener(new ChartRowItemClickListener(this, paramBook));

    return localView;
  }

  private void initViews()
  {
    this.rootView = LayoutInflater.from(getContext()).inflate(2130903069, null);
    this.titleView = ((TextView)this.rootView.findViewById(2131099686));
    this.contentLayout = ((LinearLayout)this.rootView.findViewById(2131099695));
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
