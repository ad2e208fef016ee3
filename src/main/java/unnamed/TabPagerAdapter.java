/*
 * Backs the home ViewPager with the page views held by the activity, using each view itself as its
 * page key. instantiateItem adds a page to the container and calls refresh on it. destroyItem
 * removes the page, and the page count follows the activity's page list.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixneren.reader.ui.TabHomeActivity;

public class TabPagerAdapter extends PagerAdapter {
  final TabHomeActivity activity;

  private TabPagerAdapter(TabHomeActivity activity) {
    this.activity = activity;
  }

  // The marker parameter only gives outside callers access to the private constructor
  public TabPagerAdapter(TabHomeActivity activity, TabHomeHandler tabHomeHandler) {
    this(activity);
  }

  public void destroyItem(View container, int position, Object object) {
    ((ViewPager)container).removeView((View)TabHomeActivity.getPages(this.activity).get(position));
  }

  public void finishUpdate(View container)
  {
  }

  public int getCount() {
    return TabHomeActivity.getPages(this.activity).size();
  }

  public Object instantiateItem(View container, int position) {
    ((ViewPager)container).addView((View)TabHomeActivity.getPages(this.activity).get(position));
    ((Refreshable)TabHomeActivity.getPages(this.activity).get(position)).refresh();
    return TabHomeActivity.getPages(this.activity).get(position);
  }

  public boolean isViewFromObject(View container, Object object) {
    // Matches because instantiateItem returns the page view itself as the key.
    return container == object;
  }

  public void restoreState(Parcelable parcelable, ClassLoader classLoader)
  {
  }

  public Parcelable saveState() {
    // No pager state is saved, and restoreState ignores what it receives.
    return null;
  }

  public void startUpdate(View container)
  {
  }
}
