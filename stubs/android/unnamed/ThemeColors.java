package unnamed;

/**
 * Stand-in for the reading-engine library's colour profile: the page's wallpaper, its background
 * colour, and the colours of text, links, selection and highlights.
 */
public class ThemeColors {
    public final KeyValueStore fontFaces = new KeyValueStore("Colors", "Wallpaper", "wallpapers/book_page_bg.png");
    public final ColorSetting textStyles = new ColorSetting(new BackgroundConfig(255, 255, 255));
    public final ColorSetting baseStyles = new ColorSetting(new BackgroundConfig(0, 0, 0));
    public final ColorSetting dimStyles = new ColorSetting(new BackgroundConfig(60, 139, 255));
    public final ColorSetting selectedStyles = new ColorSetting(new BackgroundConfig(200, 139, 255));
    public final ColorSetting selectionStyles = new ColorSetting(new BackgroundConfig(82, 131, 194));
    public final ColorSetting linkStyles = new ColorSetting(new BackgroundConfig(255, 255, 255));
    public final ColorSetting highlightStyles = new ColorSetting(new BackgroundConfig(255, 192, 128));
}
