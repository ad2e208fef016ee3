package org.geometerplus.zlibrary.ui.android.library;

import android.app.Activity;

/**
 * Stand-in for the reading-engine library's base activity.
 */
public class ZLAndroidActivity extends Activity {
}
