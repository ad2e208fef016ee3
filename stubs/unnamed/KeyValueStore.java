package unnamed;

/**
 * Stand-in for the reading-engine library's string option, kept for the process.
 */
public class KeyValueStore {
    private String value;

    public KeyValueStore(String group, String name, String defaultValue) {
        this.value = defaultValue;
    }

    public String get() {
        return value;
    }

    public void set(String value) {
        this.value = value;
    }
}
