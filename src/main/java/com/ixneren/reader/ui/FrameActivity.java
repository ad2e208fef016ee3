/*
 * Hosts the four top-level screens as tabs. Each tab's custom indicator is kept in a map under the
 * same simple class name that serves as the tab's tag, so onTabChanged can mark exactly one as
 * selected. The options menu opens the auxiliary screens by item id. Leaving takes two steps:
 * onToggled records whether to exit, and onDestroy ends the process when that was set. A broadcast
 * from the exit screen also ends the app through ExitDialogListener.
 */
package com.ixneren.reader.ui;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.TabIndictatorView;

import unnamed.AppDialogUtils;
import unnamed.BooleanCallback;
import unnamed.ExitDialogListener;
import unnamed.FrameMessageHandler;
import unnamed.MessageBus;

/**
 * The app's frame: one tab a top-level screen, each tagged with its activity's simple class name.
 * The tab_activity_id extra names the tab that shows first.
 */
public class FrameActivity extends TabActivity implements BooleanCallback, TabHost.OnTabChangeListener {
    private final Handler handler = new FrameMessageHandler(this);
    private boolean shouldExit = false;
    /**
     * Insertion order follows the addTab calls, and the keys equal the tab tags.
     */
    private final Map<String, TabIndictatorView> indicators = new LinkedHashMap<String, TabIndictatorView>();
    /** The exit screen's confirmation ends the app as the exit dialog's OK does. */
    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ExitDialogListener.exitApp(FrameActivity.this);
        }
    };

    private void addTab(TabHost host, Class activity, String label, int icon) {
        TabIndictatorView indicator = new TabIndictatorView(this);
        indicator.setTabContent(label, icon, R.drawable.tab_background);
        indicators.put(activity.getSimpleName(), indicator);
        // The tag and the map key are both the activity's simple name, which is what onTabChanged
        // compares.
        host.addTab(host.newTabSpec(activity.getSimpleName()).setIndicator(indicator)
                .setContent(new Intent(this, activity)));
    }

    @Override
    public void onTabChanged(String tag) {
        for (Map.Entry<String, TabIndictatorView> tab : indicators.entrySet()) {
            // Every indicator is updated, so only the one whose key equals the tag ends up
            // selected; an unknown or null tag clears them all.
            tab.getValue().setSelectedState(tab.getKey().equals(tag));
        }
    }

    /** The screens that only the frame opens: settings, feedback, help, about, exit and downloads. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, "设置");
        menu.add(0, 1, 1, "意见反馈");
        menu.add(0, 2, 2, "帮助");
        menu.add(0, 3, 3, "关于");
        menu.add(0, 4, 4, "退出");
        menu.add(0, 5, 5, "下载管理");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The positions must follow the item ids given in onCreateOptionsMenu: item 4, 退出, opens
        // SystemExitActivity, and item 5 opens FileMgrActivity.
        Class[] screens = { SystemSettingActivity.class, CommitSuggestActivity.class, SystemHelpActivity.class,
                SystemAboutActivity.class, SystemExitActivity.class, FileMgrActivity.class };
        startActivity(new Intent(this, screens[item.getItemId()]));
        return true;
    }

    @Override
    public void onToggled(boolean exit) {
        this.shouldExit = exit;
    }

    @Override
    public void onBackPressed() {
        AppDialogUtils.showExitDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost host = getTabHost();
        addTab(host, BookShelfActivity.class, "书架", R.drawable.tab_icon_shelf);
        addTab(host, TabHomeActivity.class, "书城", R.drawable.tab_icon_store);
        addTab(host, SearchActivity.class, "搜索", R.drawable.tab_icon_search);
        addTab(host, AccountActivity.class, "账户", R.drawable.tab_icon_account);
        host.setOnTabChangedListener(this);
        host.setCurrentTabByTag(getIntent().getStringExtra("tab_activity_id"));
        // Called directly so the indicators match the first tab even when setCurrentTabByTag makes
        // no change and no event fires.
        onTabChanged(getIntent().getStringExtra("tab_activity_id"));
        MessageBus.register(handler);
        registerReceiver(exitReceiver, new IntentFilter(SystemExitActivity.ACTION_EXIT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageBus.unregister(handler);
        // The receiver is unregistered before a possible System.exit, pairing the register in
        // onCreate.
        unregisterReceiver(exitReceiver);
        if (this.shouldExit) {
            // Like the splash: leaving through the exit dialog ends the process.
            System.exit(0);
        }
    }
}
