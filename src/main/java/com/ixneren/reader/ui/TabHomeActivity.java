/*
 * Home screen with four tabs held in a ViewPager. initTabs creates the four page views, tags each
 * title with its index and wires one shared TabClickListener. onPageSelected keeps the highlighted
 * title in step with the pager. onCreate registers a TabHomeHandler with GlobalApp and binds the
 * no-network view before calling initTabs. initTabs then shows or hides that view based on
 * connectivity and can show an upgrade prompt. Static getters expose currentTab, pages and
 * viewPager to outside code.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.view.NoNetwokView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanCallback;
import unnamed.CategoryHomeView;
import unnamed.ChartHomeView;
import unnamed.HomeTabLayout;
import unnamed.RankListView;
import unnamed.TabClickListener;
import unnamed.TabHomeHandler;
import unnamed.TabPagerAdapter;
import unnamed.TabRefreshCallback;
import unnamed.UpdateDialogListener;
import unnamed.ViewDeviceUtils;

public class TabHomeActivity
    extends Activity
    implements ViewPager.OnPageChangeListener, BooleanCallback
{
    /**
     * Pages are added in the same order as the tab titles, at indices 0 to 3.
     */
    private List pages = new ArrayList();

    private ViewPager viewPager;

    /**
     * onPageSelected uses the page index directly as an index into this array, so pages and titles
     * must stay the same length.
     */
    private TextView tabTitles[] = new TextView[4];

    private NoNetwokView noNetworkView = null;

    private Handler handler = new TabHomeHandler(this);

    private int currentTab = 0;

    public static int getCurrentTab(TabHomeActivity tabHomeActivity)
    {
        return tabHomeActivity.currentTab;
    }

    public static List getPages(TabHomeActivity tabHomeActivity)
    {
        return tabHomeActivity.pages;
    }

    public static ViewPager getViewPager(TabHomeActivity tabHomeActivity)
    {
        return tabHomeActivity.viewPager;
    }

    private void initTabs()
    {
        pages.add(new HomeTabLayout(this));
        pages.add(new ChartHomeView(this));
        pages.add(new CategoryHomeView(this));
        pages.add(new RankListView(this));
        tabTitles[0] = (TextView) findViewById(R.id.tab_title_recommend);
        tabTitles[1] = (TextView) findViewById(R.id.tab_title_rank);
        tabTitles[2] = (TextView) findViewById(R.id.tab_title_category);
        tabTitles[3] = (TextView) findViewById(R.id.tab_title_more);
        TabClickListener tabClickListener = new TabClickListener(this);
        for (int i = 0; i < tabTitles.length; ++i)
        {
            tabTitles[i].setOnClickListener(tabClickListener);
            // The tag carries the tab index as an Integer; the rank title, for example, gets 1.
            tabTitles[i].setTag(Integer.valueOf(i));
        }
        viewPager = (ViewPager) findViewById(R.id.tab_pager);
        viewPager.setAdapter(new TabPagerAdapter(this, null));
        viewPager.setOnPageChangeListener(this);
        // Called directly so a title is highlighted at startup. currentTab is already 0 here, so
        // title 0 is reset and then highlighted.
        onPageSelected(0);
        // noNetworkView is bound in onCreate before initTabs runs.
        if (ViewDeviceUtils.isOnline(getApplicationContext()))
        {
            noNetworkView.setVisibility(View.GONE);
        }
        else
        {
            noNetworkView.setVisibility(View.VISIBLE);
        }
        boolean flag = GlobalApp.getInstance().shouldShowUpgradeTip();
        if (flag)
        {
            // The flag is cleared before the dialog appears, so the prompt is not shown again
            // unless something sets the flag once more.
            GlobalApp.getInstance().setShowUpgradeTip(false);
            // One listener handles both buttons. Because the dialog is not cancelable, those two
            // buttons are the only way to close it.
            UpdateDialogListener listener = new UpdateDialogListener(this);
            new AlertDialog.Builder(this).setTitle("提示").setMessage(
                "亲，您现在正在使用星空阅读单本阅读器，现在星空阅读有新版本啦，更多优化，体验更佳，欢迎您安装！").setPositiveButton("确定",
                listener).setNegativeButton("取消", listener).setCancelable(
                false).show();
        }
    }

    public void hideNoNetwork()
    {
        noNetworkView.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        // The old title's highlight is cleared before currentTab moves. Going from page 0 to page
        // 2 resets title 0 and then highlights title 2.
        tabTitles[currentTab].setBackgroundResource(R.drawable.tab);
        currentTab = i;
        tabTitles[currentTab].setBackgroundResource(R.drawable.tab_selected);
    }

    @Override
    public void onToggled(boolean flag)
    {
    }

    public void showNoNetwork()
    {
        noNetworkView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.home);
        GlobalApp.getInstance().setHandler(handler);
        noNetworkView = (NoNetwokView) findViewById(R.id.nonetwork);
        // The no-network view must be bound before initTabs, which changes its visibility.
        noNetworkView.setListener(new TabRefreshCallback(this));
        initTabs();
    }
}
