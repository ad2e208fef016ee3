package com.ixneren.reader.ui.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;

import unnamed.AndroidAppWindow;
import unnamed.Account;
import unnamed.ApiUrls;
import unnamed.ExpiredDateUtil;
import unnamed.PlatformContext;
import unnamed.SoftListCache;
import unnamed.StatsDispatcher;
import unnamed.TaskQueue;

/**
 * Application subclass holding process-wide objects. getInstance returns null until onCreate has
 * run, so nothing may read it earlier.
 */
public class GlobalApp extends ZLAndroidApplication {
    private static GlobalApp instance = null;
    private Handler handler = null;
    private AndroidAppWindow core;
    private TaskQueue settings;
    private SoftListCache cbManager = null;
    private boolean debug = false;
    private boolean loggedIn = false;
    private boolean showUpgradeTip = false;

    public static void setInstance(GlobalApp instance) {
        GlobalApp.instance = instance;
    }

    public static GlobalApp getInstance() {
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void a(int addProgress) {
        if (core != null)
            core.setState(addProgress);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setCbManager(SoftListCache cbManager) {
        this.cbManager = cbManager;
    }

    public void setSettings(TaskQueue settings) {
        this.settings = settings;
    }

    @Override
    public void a(PlatformContext context) {
        core = new AndroidAppWindow(context);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public TaskQueue getSettings() {
        return settings;
    }

    public SoftListCache getCbManager() {
        return cbManager;
    }

    public boolean shouldShowUpgradeTip() {
        return showUpgradeTip;
    }

    public void setShowUpgradeTip(boolean showUpgradeTip) {
        this.showUpgradeTip = showUpgradeTip;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so the steps below, and anything they start, can already reach this
        // instance through getInstance.
        setInstance(this);
        setSettings(new TaskQueue(this));
        ExpiredDateUtil.initSaveTime(getApplicationContext());
        Account.startBackgroundThread();

        Object channelId = null;
        PackageManager pm = getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            // If the app's own package is not found, startup aborts with a RuntimeException
            // instead of running without channel data.
            appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (null != appInfo && null != appInfo.metaData) {
                channelId = appInfo.metaData.get("APP_CNID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }

        // When the APP_CNID meta-data entry is absent, channel info is never set and startup
        // continues.
        if (channelId != null) {
            ApiUrls.setChannelInfo(channelId.toString(), getPackageName());
        }
        // 设置缓存列表
        setCbManager(new SoftListCache(this.getInstance()));

        StatsDispatcher.start();
    }
}
