/*
 * Keeps the flipper's indicator and current index on the page the user swipes to.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.ixneren.reader.ui.view.NotificationViewFlipper;

/**
 * Keeps the flipper's indicator and current index on the page shown.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final NotificationViewFlipper flipper;

    public PageChangeListener(NotificationViewFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onPageSelected(int position) {
        // FlipHandler counts on from currentIndex, so after a swipe the next automatic turn goes
        // on from the swiped-to page.
        flipper.currentIndex = position;
        NotificationViewFlipper.getIndicator(flipper).setCurrentIndex(position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
