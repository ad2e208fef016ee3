package unnamed;

/**
 * The reader's controller: the reading-engine application object with the page's colours and
 * the widget that shows the page.
 */
public class ReaderController extends PlatformContext {
    private final ThemeColors themeColors = new ThemeColors();

    public ThemeColors getThemeColors() {
        return themeColors;
    }

    public ViewWidget getWindow() {
        return ((AppHost) AppHost.getInstance()).getViewWidget();
    }

    /**
     * Drops what was laid out of the page, so that it is laid out again with the new style.
     */
    public void invalidate() {
        getWindow().refresh();
    }
}
