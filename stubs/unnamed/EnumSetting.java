package unnamed;

/**
 * Stand-in for the reading-engine library's enum option, kept for the process.
 */
public class EnumSetting {
    private Enum value;

    public EnumSetting(String group, String name, Enum defaultValue) {
        this.value = defaultValue;
    }

    public Enum get() {
        return value;
    }

    public void set(Enum value) {
        this.value = value;
    }
}
