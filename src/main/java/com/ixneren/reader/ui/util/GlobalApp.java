/*
 * Application subclass that serves as a holder for the whole process. onCreate stores the running
 * instance in a static field, builds the shared TaskQueue and the chapter-list SoftListCache,
 * starts background work and passes the manifest's channel id to ApiUrls. Other code reaches the
 * Handler, the task queue, the cache and the login, debug and upgrade-tip flags through
 * getInstance, which returns null until onCreate has run. The window created by a(PlatformContext)
 * receives each level later passed to a(int); levels that arrive before it exists are dropped.
 */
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

public class GlobalApp extends ZLAndroidApplication {
    /**
     * Set in onCreate; static so that any component can reach the app object.
     */
    private static GlobalApp instance = null;
    /**
     * Starts null and is set only through setHandler.
     */
    private Handler handler = null;
    private AndroidAppWindow window;
    private TaskQueue taskQueue;
    private SoftListCache chapterListCache = null;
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
    public void a(int level) {
        if (window != null)
            window.setState(level);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setChapterListCache(SoftListCache chapterListCache) {
        this.chapterListCache = chapterListCache;
    }

    public void setTaskQueue(TaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }

    @Override
    public void a(PlatformContext context) {
        window = new AndroidAppWindow(context);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public SoftListCache getChapterListCache() {
        return chapterListCache;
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
        // Registered first so that getInstance already returns this app when the cache is built
        // below.
        setInstance(this);
        setTaskQueue(new TaskQueue(this));
        ExpiredDateUtil.initSaveTime(getApplicationContext());
        Account.startBackgroundThread();

        Object channelId = null;
        PackageManager pm = getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            // Reads the APP_CNID meta-data entry; if the Bundle or the entry is missing, channelId
            // stays null and ApiUrls is left untouched.
            appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (null != appInfo && null != appInfo.metaData) {
                channelId = appInfo.metaData.get("APP_CNID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of this app's own package fails, startup stops with an unchecked
            // exception.
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }

        if (channelId != null) {
            ApiUrls.setChannelInfo(channelId.toString(), getPackageName());
        }
        // 设置缓存列表
        setChapterListCache(new SoftListCache(this.getInstance()));

        StatsDispatcher.start();
    }
}
