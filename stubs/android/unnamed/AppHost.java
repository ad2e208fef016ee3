package unnamed;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidActivity;

/**
 * Stand-in for the reading-engine library's platform object; none is set until a reader
 * registers one.
 */
public abstract class AppHost {
    private static AppHost instance;

    protected AppHost() {
        instance = this;
    }

    public static AppHost getInstance() {
        return instance;
    }

    public abstract ZLAndroidActivity getActivity();

    public abstract ViewWidget getViewWidget();

    public abstract void finishActivity();
}
