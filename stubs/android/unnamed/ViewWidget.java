package unnamed;

/**
 * Stand-in for the reading-engine library's page widget.
 */
public interface ViewWidget {
    void refresh();

    void repaint();

    /** A finger drag turning the page: starts at x, y towards direction, follows, then finishes. */
    void startFlip(int x, int y, PageDirection direction);

    void dragFlip(int x, int y);

    void releaseFlip(int x, int y, int speed);

    void clearSelection();

    /** Turns a page with the page-turn animation, from a tap at x, y or from a key. */
    void turnPage(TurnDirection turn, int x, int y, PageDirection direction, int speed);

    void turnPage(TurnDirection turn, PageDirection direction, int speed);
}
