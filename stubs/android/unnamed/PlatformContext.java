package unnamed;

import android.app.Activity;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the reading-engine library's application object: the one instance the reader's
 * controller registers (the application then makes its window), its actions by id, its key
 * bindings, its window and its popup panels.
 */
public abstract class PlatformContext {
    private static PlatformContext instance;
    private final Map<String, Action> actions = new HashMap<String, Action>();
    private final KeyBinder keyBinder = new KeyBinder();
    AppWindowBase window;
    private final Map<String, ReaderPlugin> plugins = new HashMap<String, ReaderPlugin>();
    private ReaderPlugin activePlugin;

    /**
     * One action of the reader, run by its id.
     */
    public abstract static class Action {
        protected abstract void run(Object[] params);
    }

    protected PlatformContext() {
        instance = this;
        if (ZLAndroidApplication.getInstance() != null)
            ZLAndroidApplication.getInstance().a(this);
    }

    public abstract Activity getActivity();

    /** Shows the page again after the reader's state changed. */
    public void refreshState() {
        ViewWidget widget = AppHost.getInstance().getViewWidget();
        if (widget != null)
            widget.repaint();
    }

    public static PlatformContext getInstance() {
        return instance;
    }

    public void addAction(String actionId, Action action) {
        actions.put(actionId, action);
    }

    /**
     * Runs the action registered under the id; an unknown id does nothing.
     */
    public void runAction(String actionId, Object[] params) {
        Action action = actions.get(actionId);
        // Runs any registered action; the library runs an action only when it is enabled.
        if (action != null)
            action.run(params);
    }

    void addPlugin(ReaderPlugin plugin) {
        plugins.put(plugin.getPosition(), plugin);
    }

    public Collection<ReaderPlugin> getPlugins() {
        return plugins.values();
    }

    /** The panel that is shown, or null. */
    public ReaderPlugin getActivePlugin() {
        return activePlugin;
    }

    /** Shows the panel with the id in place of the one shown; an unknown id only hides it. */
    public void restorePosition(String id) {
        if (activePlugin != null)
            activePlugin.onHide();
        activePlugin = plugins.get(id);
        if (activePlugin != null)
            activePlugin.onShow();
    }

    public KeyBinder getKeyBinder() {
        return keyBinder;
    }
}
