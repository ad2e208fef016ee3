package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the reading-engine library's application object: the one instance the reader's
 * controller registers, its actions by id, and its key bindings.
 */
public abstract class PlatformContext {
    private static PlatformContext instance;
    private final Map<String, Action> actions = new HashMap<String, Action>();
    private final KeyBinder keyBinder = new KeyBinder();

    /**
     * One action of the reader, run by its id.
     */
    public abstract static class Action {
        protected abstract void run(Object[] params);
    }

    protected PlatformContext() {
        instance = this;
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
        if (action != null)
            action.run(params);
    }

    public KeyBinder getKeyBinder() {
        return keyBinder;
    }
}
