package unnamed;

/**
 * Stand-in for the reading-engine library's base text style: its font size.
 */
public class ReadingStyle {
    public final IntSetting fontSize = new IntSetting("Style", "Base:fontSize", 5, 72, 22);
}
