package unnamed;

/**
 * Stand-in for the reading-engine library's boolean option, kept for the process.
 */
public class BooleanSetting {
    private boolean value;

    public BooleanSetting(String group, String name, boolean defaultValue) {
        this.value = defaultValue;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
