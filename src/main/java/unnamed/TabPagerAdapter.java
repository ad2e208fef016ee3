package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixneren.reader.ui.TabHomeActivity;

public class TabPagerAdapter extends PagerAdapter {
  final TabHomeActivity activity;

  private TabPagerAdapter(TabHomeActivity paramTabHomeActivity) {
    this.activity = paramTabHomeActivity;
  }

  // The marker parameter only gives outside callers access to the private constructor
  public TabPagerAdapter(TabHomeActivity paramTabHomeActivity, TabHomeHandler paramTabHomeHandler) {
    this(paramTabHomeActivity);
  }

  public void destroyItem(View paramView, int paramInt, Object paramObject) {
    ((ViewPager)paramView).removeView((View)TabHomeActivity.getPages(this.activity).get(paramInt));
  }

  public void finishUpdate(View paramView)
  {
  }

  public int getCount() {
    return TabHomeActivity.getPages(this.activity).size();
  }

  public Object instantiateItem(View paramView, int paramInt) {
    ((ViewPager)paramView).addView((View)TabHomeActivity.getPages(this.activity).get(paramInt));
    ((Refreshable)TabHomeActivity.getPages(this.activity).get(paramInt)).refresh();
    return TabHomeActivity.getPages(this.activity).get(paramInt);
  }

  public boolean isViewFromObject(View paramView, Object paramObject) {
    return paramView == paramObject;
  }

  public void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader)
  {
  }

  public Parcelable saveState() {
    return null;
  }

  public void startUpdate(View paramView)
  {
  }
}
