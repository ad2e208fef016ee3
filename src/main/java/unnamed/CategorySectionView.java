/*
 * Builds one titled block of category cells as a detached view: initViews inflates the section
 * layout once, bindSection clears it and fills it with rows of four cells, and the owner adds
 * getRootView to its own layout. Each filled cell gets a CategoryItemClickListener for its pair;
 * cells past the end of the list are blank and unclickable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.List;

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
   * Missing pairs arrive as null, and lastRow is passed to every cell so the whole final row drops
   * its dividers.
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

  private void bindBook(View cell, TextPair pair, boolean lastRow) {
    // Null pairs clear any listener and get an empty title, so the padding cells in the last row
    // stay blank.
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
    // Null or empty groups leave the section untouched, with no title set.
    if ((bookGroup == null) || (bookGroup.items.isEmpty()))
      return;

    this.gridLayout.setBackgroundResource(R.drawable.category_grid_bg);
    this.gridLayout.removeAllViews();

    this.titleView.setText(bookGroup.title);
    this.titleView.setTextColor(Color.WHITE);
    this.titleView.setBackgroundResource(titleBackground);

    // Four categories per row
    List items = bookGroup.items;
    // Row count is the ceiling of size / 4: 9 items give 2 full rows plus 1 partial, so 3 rows.
    int fullRows = items.size() / 4;
    int rows = fullRows + (items.size() % 4 == 0 ? 0 : 1);
    // Size is never negative, so rows is never below 0 and this branch never applies.
    int rowCount = rows < 0 ? 1 : rows;
    for (int rowIndex = 0; ; rowIndex++)
    {
      if (rowIndex >= rowCount)
        return;
      // Row r covers indices 4r to 4r+3; in the 9-item case row 2 gets item 8 and three nulls, and
      // it is the last row.
      int firstIndex = rowIndex * 4;
      TextPair first = firstIndex < items.size() ? (TextPair)items.get(firstIndex) : null;
      int secondIndex = firstIndex + 1;
      TextPair second = secondIndex < items.size() ? (TextPair)items.get(secondIndex) : null;
      int thirdIndex = secondIndex + 1;
      TextPair third = thirdIndex < items.size() ? (TextPair)items.get(thirdIndex) : null;
      int fourthIndex = thirdIndex + 1;
      TextPair fourth = fourthIndex < items.size() ? (TextPair)items.get(fourthIndex) : null;
      View row = createRow(first, second, third, fourth, rowIndex == rowCount - 1);
      this.gridLayout.addView(row);
    }
  }

  public View getRootView()
  {
    return this.rootView;
  }
}
