package unnamed;

/**
 * Stand-in for the reading-engine library's colour option, kept for the process.
 */
public class ColorSetting {
    private BackgroundConfig value;

    public ColorSetting(BackgroundConfig defaultValue) {
        this.value = defaultValue;
    }

    public BackgroundConfig get() {
        return value;
    }

    public void set(BackgroundConfig value) {
        this.value = value;
    }
}
