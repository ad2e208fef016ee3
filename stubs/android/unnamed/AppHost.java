package unnamed;

import android.view.WindowManager;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the reading-engine library's platform object: the reader activity that is open,
 * its page widget, the screen brightness (and the level it was last set to) and the clock text,
 * and the orientation option.
 */
public class AppHost {
    private static final AppHost instance = new AppHost();
    public final KeyValueStore settings = new KeyValueStore("LookNFeel", "Orientation", "system");
    public final IntSetting brightness = new IntSetting("LookNFeel", "ScreenBrightness", 1, 100, 50);
    private ZLAndroidActivity activity;
    private ViewWidget widget;

    public static AppHost getInstance() {
        return instance;
    }

    public void setActivity(ZLAndroidActivity activity) {
        this.activity = activity;
    }

    public void setViewWidget(ViewWidget widget) {
        this.widget = widget;
    }

    public ZLAndroidActivity getActivity() {
        return activity;
    }

    public ViewWidget getViewWidget() {
        return widget;
    }

    public void finishActivity() {
        if (activity != null)
            activity.finish();
    }

    /** The window's brightness from 0 to 100; 50 while the system value is used. */
    public int getBrightness() {
        float value = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
        return value < 0 ? 50 : (int) (value * 100);
    }

    public void setBrightness(int percent) {
        if (activity == null)
            return;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        brightness.set(percent);
        attributes.screenBrightness = brightness.get() / 100f;
        activity.getWindow().setAttributes(attributes);
    }

    /** The time of day, shown in the strip above the page. */
    public String getBrightnessLabel() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }
}
