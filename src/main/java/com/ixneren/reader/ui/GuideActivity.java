package com.ixneren.reader.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ixneren.reader.R;

import unnamed.GuidePagerAdapter;
import unnamed.TabHomeFragment;

/**
 * First-run guide: its pages in a ViewPager; the last page's button goes on to the frame.
 */
public class GuideActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, this);
        // The guide has one page, the TabHomeFragment, with no arguments.
        adapter.addPage(TabHomeFragment.class.getName(), null);
        ((ViewPager) findViewById(R.id.guide_pager)).setAdapter(adapter);
    }
}
