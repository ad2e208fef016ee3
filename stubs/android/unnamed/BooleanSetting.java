package unnamed;

/**
 * Stand-in for the reading-engine library's boolean option.
 */
public class BooleanSetting extends Setting<Boolean> {
    public BooleanSetting(String group, String name, boolean defaultValue) {
        super(defaultValue);
    }
}
