package unnamed;

/**
 * Stand-in for the reading-engine library's enum option.
 */
public class EnumSetting extends Setting<Enum> {
    public EnumSetting(String group, String name, Enum defaultValue) {
        super(defaultValue);
    }
}
