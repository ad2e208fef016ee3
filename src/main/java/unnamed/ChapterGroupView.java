/*
 * Builds a titled panel of book rows from a BookList. The constructor inflates the panel, and
 * setData replaces its rows with one ChapterItemView per book. The caller adds getRootView() to
 * its own layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.util.List;

public class ChapterGroupView { 

	public ChapterGroupView(Context context) {
		super();
		this.context = context;
		this.initView();
	}
	private Context context;
	private View rootView;
	private TextView titleView;  
	private LinearLayout itemContainer;
	public Context getContext() {
		return context;
	}
	private void initView()
	{
		rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.chapter_group_panel, null);
		titleView = (TextView)rootView.findViewById(R.id.chapter_group_title);
		itemContainer = (LinearLayout)rootView.findViewById(R.id.chapter_item_container);
	}
	public void setData(BookList getBookList) 
	{
		this.titleView.setText(getBookList.getTitle());
		// Old rows are removed first, so calling setData again does not stack rows.
		itemContainer.removeAllViews();
		List<BookDetail> chapters = getBookList.getItems();
		if(chapters != null && !chapters.isEmpty())
		{ 
			// Every item but the last gets the middle background, and only the first shows the
			// divider. With three items, index 0 shows the divider, index 1 is plain and index 2
			// takes the edge background.
			for(int i = 0;i < chapters.size() - 1;i++)
			{
				ChapterItemView itemView = new ChapterItemView(this,this.getContext()); 
				itemContainer.addView(itemView.itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				itemView.bind(chapters.get(i) ,false,i == 0);
			}
			ChapterItemView itemView = new ChapterItemView(this,this.getContext()); 
			itemContainer.addView(itemView.itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			// A single item is both first and last, so it shows the divider and takes the edge
			// background.
			itemView.bind(chapters.get(chapters.size() - 1) ,true,chapters.size() ==  1);
		}
		itemContainer.postInvalidate();
	}
	public View getRootView() {
		return rootView;
	} 
}
