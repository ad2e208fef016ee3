package org.geometerplus.zlibrary.ui.android.library;

import android.app.Application;

import unnamed.PlatformContext;

/**
 * Stand-in for the reading-engine library's application base. The library calls a(int) with the
 * battery level and a(PlatformContext) when the reader creates its application object; the
 * library's files read the app's assets through it.
 */
public class ZLAndroidApplication extends Application {
    private static ZLAndroidApplication instance;

    public static ZLAndroidApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void a(int level) {
    }

    public void a(PlatformContext context) {
    }
}
