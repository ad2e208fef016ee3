package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the reading-engine library's key bindings: which action id a key (short or long
 * press) runs.
 */
public class KeyBinder {
    private final Map<String, String> bindings = new HashMap<String, String>();

    public void bindKey(int key, boolean longPress, String actionId) {
        // Bindings live only in memory; the library stores each one as an option.
        bindings.put(key + ":" + longPress, actionId);
    }

    public String getBinding(int key, boolean longPress) {
        String actionId = bindings.get(key + ":" + longPress);
        return actionId != null ? actionId : "none";
    }
}
