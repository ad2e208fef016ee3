package unnamed;

/**
 * Stand-in for the reading-engine library's colour profile: the page's wallpaper and its
 * background colour.
 */
public class ThemeColors {
    public final KeyValueStore fontFaces = new KeyValueStore("Colors", "Wallpaper", "wallpapers/book_page_bg.png");
    public final ColorSetting textStyles = new ColorSetting(new BackgroundConfig(255, 255, 255));
}
