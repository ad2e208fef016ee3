package unnamed;

/**
 * Stand-in for the reading-engine library's page widget.
 */
public interface ViewWidget {
    void refresh();

    void repaint();
}
