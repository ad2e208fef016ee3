/*
 * Supplies the chapter activity's pre-built page views to its ViewPager. getCount and the item
 * methods read the activity's page view list, so the order of that list defines the pages. Each
 * instantiated page is added to the pager and refreshed. A chapter content view reopens at the
 * activity's current chapter and page, and a bookmark list reloads bookmarks for the book. No
 * state is saved or restored.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixneren.reader.ui.ChapterContentActivity;
import com.ixneren.reader.ui.view.ChapterContentView;

public class ChapterPagerAdapter extends PagerAdapter {

	final ChapterContentActivity activity;
	
	private ChapterPagerAdapter(ChapterContentActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.activity.getPageViews(this.activity).get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return this.activity.getPageViews(this.activity).size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.activity.getPageViews(this.activity).get(position));

		if (this.activity.getPageViews(this.activity).get(position) instanceof ChapterContentView) {
			((ChapterContentView) this.activity.getPageViews(this.activity).get(position)).open(
					this.activity.getChapterList(this.activity), 
					this.activity.getChapterIndex(this.activity), 
					this.activity.getPageIndex(this.activity), 
					this.activity.getBookData(this.activity));
		} else if (this.activity.getPageViews(this.activity).get(position) instanceof BookmarkListView) {
			((BookmarkListView) this.activity.getPageViews(this.activity).get(position)).loadBookmarks(this.activity.getBookData(this.activity));
		}

		// The view itself is the key object, which is why isViewFromObject compares by identity.
		return this.activity.getPageViews(this.activity).get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable c, ClassLoader cl) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	@SuppressWarnings("unused")
	public ChapterPagerAdapter(ChapterContentActivity activity,
			ChapterPageListener chapterPageListener) {
		this(activity);
	}

}
