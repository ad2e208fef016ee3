package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.List;

/**
 * One titled section whose items are laid out in rows of four.
 */
class CategorySectionView
{
  private Context context;
  private TextView titleView;
  private LinearLayout gridLayout;
  private View rootView;

  public CategorySectionView(Context paramContext)
  {
    this.context = paramContext;
    initViews();
  }

  /**
   * Builds one row of four cells; a null pair leaves its cell blank and not clickable.
   */
  private View createRow(TextPair paramPair1, TextPair paramPair2, TextPair paramPair3, TextPair paramPair4, boolean paramBoolean)
  {
    View localView = LayoutInflater.from(getContext()).inflate(R.layout.category_row, null);

    bindBook(localView.findViewById(R.id.category_cell1), paramPair1, paramBoolean);
    bindBook(localView.findViewById(R.id.category_cell2), paramPair2, paramBoolean);
    bindBook(localView.findViewById(R.id.category_cell3), paramPair3, paramBoolean);
    bindBook(localView.findViewById(R.id.category_cell4), paramPair4, paramBoolean);

    return localView;
  }

  /**
   * A null pair also clears any earlier listener on this cell.
   */
  private void bindBook(View paramView, TextPair paramPair, boolean paramBoolean) {
    if (paramPair == null)
      paramView.setOnClickListener(null);
    else
      paramView.setOnClickListener(new CategoryItemClickListener(this, paramPair));

    ((TextView)paramView.findViewById(R.id.title_text)).setText(paramPair == null ? "" : paramPair.getValue());

    // The last row hides its divider
    paramView.findViewById(R.id.category_divider).setVisibility(paramBoolean ? View.GONE : View.VISIBLE);
  }

  private void initViews()
  {
    this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.section, null);

    this.titleView = ((TextView)this.rootView.findViewById(R.id.title_text));
    this.gridLayout = ((LinearLayout)this.rootView.findViewById(R.id.content_layout));
  }

  public Context getContext()
  {
    return this.context;
  }

  public void bindSection(BookGroup paramBookGroup, int paramInt)
  {
    // Null or empty groups leave the section views as they were.
    if ((paramBookGroup == null) || (paramBookGroup.items.isEmpty()))
      return;

    this.gridLayout.setBackgroundResource(R.drawable.category_grid_bg);
    this.gridLayout.removeAllViews();

    this.titleView.setText(paramBookGroup.title);
    this.titleView.setTextColor(-1);
    this.titleView.setBackgroundResource(paramInt);

    // Four categories per row
    List localList = paramBookGroup.items;
    // Row count is the ceiling of size/4: 9 items give 2 + 1 = 3 rows, 8 give 2.
    int i = localList.size() / 4;
    int j = i + (localList.size() % 4 == 0 ? 0 : 1);
    // Size is never negative, so j is never below 0 and this branch never applies.
    int k = j < 0 ? 1 : j;
    for (int m = 0; ; m++)
    {
      if (m >= k)
        return;
      int n = m * 4;
      // Slots past the end of the list become null, which renders as an empty cell.
      TextPair localTextPair1 = n < localList.size() ? (TextPair)localList.get(n) : null;
      int i1 = n + 1;
      TextPair localTextPair2 = i1 < localList.size() ? (TextPair)localList.get(i1) : null;
      int i2 = i1 + 1;
      TextPair localTextPair3 = i2 < localList.size() ? (TextPair)localList.get(i2) : null;
      int i3 = i2 + 1;
      TextPair localTextPair4 = i3 < localList.size() ? (TextPair)localList.get(i3) : null;
      int i4 = i3 + 1;
      // Only the last row passes true, which hides its divider.
      View localView = createRow(localTextPair1, localTextPair2, localTextPair3, localTextPair4, m == k - 1);
      this.gridLayout.addView(localView);
    }
  }

  public View getRootView()
  {
    return this.rootView;
  }
}
