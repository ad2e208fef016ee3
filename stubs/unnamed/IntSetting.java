package unnamed;

/**
 * Stand-in for the reading-engine library's integer option within a range, kept for the
 * process.
 */
public class IntSetting {
    private final int min;
    private final int max;
    private int value;

    public IntSetting(String group, String name, int min, int max, int defaultValue) {
        this.min = min;
        this.max = max;
        this.value = defaultValue;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = Math.max(min, Math.min(max, value));
    }
}
