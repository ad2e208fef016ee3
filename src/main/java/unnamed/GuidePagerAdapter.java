/*
 * Pager adapter for the guide screens that keeps an ordered list of page descriptions and builds
 * each fragment on request. addPage records a fragment class name and arguments; getItem
 * instantiates that class with those arguments by position, and getCount is the number of pages
 * added.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.ixneren.reader.ui.GuideActivity;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {
    private List fragments;
    final GuideActivity activity;
    private Context context;

    public GuidePagerAdapter(GuideActivity activity, FragmentActivity context) {
        super(context.getSupportFragmentManager());
        this.fragments = new ArrayList();
        this.activity = activity;
        this.context = context;
    }

    public void addPage(String className, Bundle args) {
        this.fragments.add(new PageInfo(this, className, args));
    }

    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public int getCount() {
        return this.fragments.size();
    }

    public Fragment getItem(int position) {
        // position must lie within 0..getCount()-1; a new fragment is instantiated on each call.
        return Fragment.instantiate(this.context, ((PageInfo) this.fragments.get(position)).className, ((PageInfo) this.fragments.get(position)).args);
    }
}
