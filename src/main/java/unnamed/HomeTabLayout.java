/*
 * Home screen with three tabs, each showing its own list of book groups. Each tab's click listener
 * shows its list, hides the other two, and either starts that tab's load task or, when the
 * matching loaded flag is set, just updates tab selection. TabDataLoadTask, for one, sets its
 * flag, fills the list through fillList and selects its tab on success. refresh clears all three
 * flags and reloads through BookListLoadTask.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.TabHomeActivity;
import com.ixneren.reader.ui.view.NotificationViewFlipper;

import java.util.Iterator;
import java.util.List;

public class HomeTabLayout extends LinearLayout implements Refreshable {
	TextView firstTab;
	TextView secondTab;
	TextView thirdTab;
	
	LinearLayout firstList;
	LinearLayout secondList;
	LinearLayout thirdList;
	
	NotificationViewFlipper notificationFlipper;
	TabHomeActivity activity;
	/**
	 * thirdLoaded is set by TabDataLoadTask on success; while a flag is false, clicking its tab
	 * starts a load.
	 */
	boolean firstLoaded = false;
	boolean secondLoaded = false;
	boolean thirdLoaded = false;
	
	public HomeTabLayout(TabHomeActivity context) {
		super(context);
		// initViews does not use activity, so assigning it afterwards works; fillList and the load
		// tasks need it set.
		this.initViews();
		this.activity = context;
	}
	
	final void fillList(LinearLayout layout, List data) {
		// Old groups are cleared first so repeated loads replace rather than append; empty data
		// leaves the layout blank.
		layout.removeAllViews();
		
		Iterator i = data.iterator();
		while(i.hasNext()) {
			BookList list = (BookList)i.next();
			
			// Entries must be BookList; each gets its own ChapterGroupView.
			ChapterGroupView gView = new ChapterGroupView(this.activity);
			gView.setData(list);
			layout.addView(gView.getRootView());
		}
	}
	
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.tab_home, this);
		
		this.notificationFlipper = (NotificationViewFlipper)findViewById(R.id.home_notifications);
		this.notificationFlipper.setVisibility(View.GONE);
		this.firstList = (LinearLayout)findViewById(R.id.chapterLayout1);
		this.secondList = (LinearLayout)findViewById(R.id.chapterLayout2);
		this.thirdList = (LinearLayout)findViewById(R.id.chapterLayout3);
		this.firstTab = (TextView)findViewById(R.id.tab1);
		this.secondTab = (TextView)findViewById(R.id.tab2);
		this.thirdTab = (TextView)findViewById(R.id.tab3);
		
		this.firstTab.setOnClickListener(new FirstTabClickListener(this));
		this.secondTab.setOnClickListener(new SecondTabClickListener(this));
		this.thirdTab.setOnClickListener(new ThirdTabClickListener(this));
	}
	
	@Override
	public void refresh() {
		this.firstLoaded = false;
		this.secondLoaded = false;
		this.thirdLoaded = false;
		
		// Clearing the flags first means any later tab click reloads instead of only reselecting.
		new BookListLoadTask(this, true).execute(new String[]{""});
	}
	
	@Override
	public void reload() {
		this.refresh();
	}
}
