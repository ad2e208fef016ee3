/*
 * Supplies the flipper's message views as ViewPager pages, keyed by the views themselves.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixneren.reader.ui.view.NotificationViewFlipper;

/**
 * The notification flipper's pages: one message view each.
 */
public class NotificationPagerAdapter extends PagerAdapter {
    private final NotificationViewFlipper flipper;

    public NotificationPagerAdapter(NotificationViewFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public int getCount() {
        // The count is read from the flipper's list on each call.
        return NotificationViewFlipper.getMessageViews(flipper).size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The pages are the flipper's own views: each is added to the pager and returned as its
        // key.
        View page = (View) NotificationViewFlipper.getMessageViews(flipper).get(position);
        ((ViewPager) container).addView(page);
        return page;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view itself, so an identity check matches it.
        return view == object;
    }
}
