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

  public CategorySectionView(Context context)
  {
    this.context = context;
    initViews();
  }

  /**
   * Builds one row of four cells; a null pair leaves its cell blank and not clickable.
   */
  private View createRow(TextPair pair1, TextPair pair2, TextPair pair3, TextPair pair4, boolean lastRow)
  {
    View row = LayoutInflater.from(getContext()).inflate(R.layout.category_row, null);

    bindBook(row.findViewById(R.id.category_cell1), pair1, lastRow);
    bindBook(row.findViewById(R.id.category_cell2), pair2, lastRow);
    bindBook(row.findViewById(R.id.category_cell3), pair3, lastRow);
    bindBook(row.findViewById(R.id.category_cell4), pair4, lastRow);

    return row;
  }

  /**
   * A null pair also clears any earlier listener on this cell.
   */
  private void bindBook(View cell, TextPair pair, boolean lastRow) {
    if (pair == null)
      cell.setOnClickListener(null);
    else
      cell.setOnClickListener(new CategoryItemClickListener(this, pair));

    ((TextView)cell.findViewById(R.id.title_text)).setText(pair == null ? "" : pair.getValue());

    // The last row hides its divider
    cell.findViewById(R.id.category_divider).setVisibility(lastRow ? View.GONE : View.VISIBLE);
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

  public void bindSection(BookGroup bookGroup, int titleBackground)
  {
    // Null or empty groups leave the section views as they were.
    if ((bookGroup == null) || (bookGroup.items.isEmpty()))
      return;

    this.gridLayout.setBackgroundResource(R.drawable.category_grid_bg);
    this.gridLayout.removeAllViews();

    this.titleView.setText(bookGroup.title);
    this.titleView.setTextColor(-1);
    this.titleView.setBackgroundResource(titleBackground);

    // Four categories per row
    List items = bookGroup.items;
    // Row count is the ceiling of size/4: 9 items give 2 + 1 = 3 rows, 8 give 2.
    int i = items.size() / 4;
    int j = i + (items.size() % 4 == 0 ? 0 : 1);
    // Size is never negative, so j is never below 0 and this branch never applies.
    int k = j < 0 ? 1 : j;
    for (int m = 0; ; m++)
    {
      if (m >= k)
        return;
      int n = m * 4;
      // Slots past the end of the list become null, which renders as an empty cell.
      TextPair textPair1 = n < items.size() ? (TextPair)items.get(n) : null;
      int i1 = n + 1;
      TextPair textPair2 = i1 < items.size() ? (TextPair)items.get(i1) : null;
      int i2 = i1 + 1;
      TextPair textPair3 = i2 < items.size() ? (TextPair)items.get(i2) : null;
      int i3 = i2 + 1;
      TextPair textPair4 = i3 < items.size() ? (TextPair)items.get(i3) : null;
      int i4 = i3 + 1;
      // Only the last row passes true, which hides its divider.
      View row = createRow(textPair1, textPair2, textPair3, textPair4, m == k - 1);
      this.gridLayout.addView(row);
    }
  }

  public View getRootView()
  {
    return this.rootView;
  }
}
