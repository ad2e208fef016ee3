package unnamed;

/**
 * Stand-in for the reading-engine library's colour option.
 */
public class ColorSetting extends Setting<BackgroundConfig> {
    public ColorSetting(BackgroundConfig defaultValue) {
        super(defaultValue);
    }
}
