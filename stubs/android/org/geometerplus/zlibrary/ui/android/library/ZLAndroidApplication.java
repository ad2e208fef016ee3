package org.geometerplus.zlibrary.ui.android.library;

import android.app.Application;

import unnamed.PlatformContext;

/**
 * Stand-in for the reading-engine library's application base. The library calls a(int) with the
 * battery level and a(PlatformContext) when the reader creates its application object.
 */
public class ZLAndroidApplication extends Application {
    public void a(int level) {
    }

    public void a(PlatformContext context) {
    }
}
