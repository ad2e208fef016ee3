package unnamed;

/**
 * Stand-in for the reading-engine library's paint context: the page being drawn on.
 */
public abstract class PageCanvas {
    public abstract int getWidth();

    public abstract int getHeight();

    /** The distance from a line's top to its baseline. */
    public abstract int getBaseline();

    public abstract int getLineHeight();

    public abstract void setFont(String family, int size, boolean bold, boolean italic, boolean underline, boolean strikeThrough);

    public abstract void setFontFace(FontFace face, boolean system);

    public abstract void setColor(BackgroundConfig color);

    /** Fills the page with the colour. */
    public abstract void setTextStyle(BackgroundConfig color);

    public abstract int measureText(String text);

    public abstract void drawText(int x, int y, String text);
}
