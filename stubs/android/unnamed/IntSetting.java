package unnamed;

/**
 * Stand-in for the reading-engine library's integer option, kept within its range.
 */
public class IntSetting extends Setting<Integer> {
    private final int min;
    private final int max;

    /**
     * Group and name are ignored and nothing is stored, unlike the library's option.
     */
    public IntSetting(String group, String name, int min, int max, int defaultValue) {
        super(defaultValue);
        this.min = min;
        this.max = max;
    }

    @Override
    public void set(Integer value) {
        super.set(Math.max(min, Math.min(max, value)));
    }
}
