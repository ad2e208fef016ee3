package unnamed;

/**
 * Stand-in for the reading-engine library's string option.
 */
public class KeyValueStore extends Setting<String> {
    /**
     * Group and name are ignored and nothing is stored, unlike the library's option.
     */
    public KeyValueStore(String group, String name, String defaultValue) {
        super(defaultValue);
    }
}
